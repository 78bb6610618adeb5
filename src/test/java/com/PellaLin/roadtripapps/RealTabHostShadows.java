/*
 * The shadows are empty and override nothing, so where Robolectric uses them, the real TabHost and
 * TabSpec code runs.
 */
package com.PellaLin.roadtripapps;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow never adds tab views to the TabWidget. These replace it with
 * shadows that change nothing, so the real Android TabHost runs.
 */
public class RealTabHostShadows
{
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {}
}
