/*
 * Declares no members of its own; it is a PageFeedViewNavigationListener under another name.
 */
package com.evtara.media.feed.viewmodel

interface PageFeedViewNavigationDelegate : PageFeedViewNavigationListener
