/*
 * Declares one method that takes a NotificationSettingsFragment for member injection.
 */
package com.dranovan.android.fragment;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
