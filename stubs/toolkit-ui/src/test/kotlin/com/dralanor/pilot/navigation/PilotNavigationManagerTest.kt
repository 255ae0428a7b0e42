package com.dralanor.pilot.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class PilotNavigationManagerTest {
    private enum class Name { A, B, C }

    private data class Route(val name: Name) : EnumPilotNavigationRoute<Name>(name)

    /** Records what the host shows, as a NavController would. */
    private class Host(val refused: Set<Name> = emptySet()) : PilotNavigationListener<Route> {
        val shown = mutableListOf<PilotNavigationEntry<Route>>()
        var removedByHost: ((Set<String>) -> Unit)? = null

        override fun canNavigate(route: Route) = route.name !in refused
        override fun push(entry: PilotNavigationEntry<Route>) { shown += entry }
        override fun pop() { shown.removeAt(shown.lastIndex) }
        override fun attach(entries: List<PilotNavigationEntry<Route>>, onEntriesRemoved: (Set<String>) -> Unit) {
            entries.filter { entry -> shown.none { it.id == entry.id } }.forEach { push(it) }
            removedByHost = onEntriesRemoved
        }
    }

    private fun manager(parent: DefaultPilotNavigationManager<Route, String>? = null) =
        DefaultPilotNavigationManager<Route, String>(CoroutineScope(Dispatchers.Unconfined), parent)

    @Test
    fun pushPopAndRestoreKeepTheBackStackAndTheHostInStep() {
        val manager = manager()
        val host = Host(refused = setOf(Name.C))
        manager.listener = host
        manager.push(Route(Name.A))
        manager.push(Route(Name.B))
        manager.push(Route(Name.C))
        assertEquals(listOf(Route(Name.A), Route(Name.B)), manager.currentRoutes())
        assertEquals(manager.currentEntries(), host.shown)

        manager.pop()
        assertEquals(listOf(Route(Name.A)), manager.currentRoutes())
        assertEquals(manager.currentEntries(), host.shown)

        // A new host (after a configuration change) is given the routes it does not show yet.
        manager.push(Route(Name.B))
        val restoredHost = Host()
        manager.listener = restoredHost
        assertEquals(manager.currentEntries(), restoredHost.shown)

        // A destination the host drops by itself leaves the manager's stack too.
        restoredHost.removedByHost?.invoke(setOf(manager.currentEntries().last().id))
        assertEquals(listOf(Route(Name.A)), manager.currentRoutes())
    }

    @Test
    fun childWithoutHostHandsPushesAndActionsToItsParent() {
        val parent = manager()
        val actions = mutableListOf<String>()
        parent.actionListener = object : PilotActionNavigationListener<String>() {
            override fun handleAction(action: String) { actions += action }
        }
        val child = manager(parent)
        child.push(Route(Name.A))
        child.handleAction("share")
        assertEquals(listOf(Route(Name.A)), parent.currentRoutes())
        assertEquals(emptyList<Route>(), child.currentRoutes())
        assertEquals(listOf("share"), actions)

        child.listener = Host()
        child.push(Route(Name.B))
        assertEquals(listOf(Route(Name.B)), child.currentRoutes())
    }
}
