/*
 * Declares no members of its own and only reuses the page feed navigation listener contract.
 */
package com.evtara.media.feed.viewmodel

interface LinearFeedViewNavigationDelegate : PageFeedViewNavigationListener
