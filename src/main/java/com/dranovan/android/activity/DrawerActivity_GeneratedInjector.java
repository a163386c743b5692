/*
 * Component entry point that injects dependencies into a given DrawerActivity.
 */
package com.dranovan.android.activity;

public interface DrawerActivity_GeneratedInjector {
  void injectDrawerActivity(DrawerActivity drawerActivity);
}
