/*
 * Hilt wrapper interface that only extends RecyclerViewPlus.SaveStoryEntryPoint and adds no
 * members.
 */
package com.dranovan.android.view;

public interface HiltWrapper_RecyclerViewPlus_SaveStoryEntryPoint extends RecyclerViewPlus.SaveStoryEntryPoint {
}
