/*
 * Empty class that carries only the BindingBuildInfo annotation.
 */
package com.evtara.media.news.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
