// Stand-in for the toolkit's pilot navigation (routes, back stack manager, listeners): written from its callers in this project.
package com.dralanor.pilot.navigation

import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/** A screen that can be pushed; [navigationName] picks its destination in the host. */
interface PilotNavigationRoute {
    val navigationName: String
}

/** A route whose destination is an enum entry's name. */
abstract class EnumPilotNavigationRoute<E : Enum<E>>(private val navigationEnum: E) : PilotNavigationRoute {
    override val navigationName: String get() = navigationEnum.name
}

/** A route on the back stack, with the id its host destination carries. */
data class PilotNavigationEntry<Route>(val id: String, val route: Route)

/** Shows the manager's routes: pushes one, pops the top one, and tells which it can show now. */
interface PilotNavigationListener<Route> {
    fun canNavigate(route: Route): Boolean = true

    fun push(entry: PilotNavigationEntry<Route>)

    fun pop()

    /** Called when the listener is attached: it shows whichever of these routes it does not show yet, and reports the ids it stops showing. */
    fun attach(entries: List<PilotNavigationEntry<Route>>, onEntriesRemoved: (Set<String>) -> Unit) {}

    fun detach() {}
}

/** Runs the actions that are no screen (share, open a browser...). */
abstract class PilotActionNavigationListener<Action> {
    abstract fun handleAction(action: Action)
}

interface PilotNavigationManager<Route : PilotNavigationRoute, Action> {
    /**
     * Pushes [route] (also named entry) on this manager's own stack when [locally] (also named
     * pushed), else wherever it hands pushes on.
     */
    fun push(route: Route? = null, locally: Boolean = false, pushed: Boolean = false, entry: Route? = null)

    fun pop(locally: Boolean = false, animated: Boolean = true)

    fun handleAction(action: Action)

    /** The pushed routes, bottom first. */
    fun currentRoutes(): List<Route>

    /** The back stack entries, bottom first; their ids name the host destinations. */
    fun currentEntries(): List<PilotNavigationEntry<Route>>
}

/**
 * Keeps a back stack of routes and hands each push and pop to its listener (the host). A push
 * that the listener refuses is dropped. A manager given a parent hands a non-local push or pop
 * to the parent while no listener shows its own stack; actions go to the parent when this
 * manager has no action listener, and with neither they wait for the action listener, as the
 * routes wait for the listener (a view model's start may hand one before its host attaches).
 */
open class DefaultPilotNavigationManager<Route : PilotNavigationRoute, Action>(
    private val coroutineScope: CoroutineScope,
    private val parentNavigationManager: DefaultPilotNavigationManager<Route, Action>? = null,
) : PilotNavigationManager<Route, Action> {
    private val entries = mutableListOf<PilotNavigationEntry<Route>>()

    @set:JvmName("assignListener")
    var listener: PilotNavigationListener<Route>? = null
        set(value) {
            field?.detach()
            field = value
            value?.attach(entries.toList()) { removed -> synchronized(entries) { entries.removeAll { it.id in removed } } }
        }

    private val pendingActions = mutableListOf<Action>()

    @set:JvmName("assignActionListener")
    var actionListener: PilotActionNavigationListener<Action>? = null
        set(value) {
            field = value
            while (value != null && pendingActions.isNotEmpty()) value.handleAction(pendingActions.removeAt(0))
        }

    fun setListener(listener: PilotNavigationListener<Route>?) {
        this.listener = listener
    }

    fun setActionListener(actionListener: PilotActionNavigationListener<Action>?) {
        this.actionListener = actionListener
    }

    fun clearListeners() {
        listener = null
        actionListener = null
    }

    override fun push(route: Route?, locally: Boolean, pushed: Boolean, entry: Route?) {
        val route = route ?: entry ?: return
        val parent = parentNavigationManager
        if (!(locally || pushed) && listener == null && parent != null) return parent.push(route)
        val currentListener = listener
        if (currentListener != null && !currentListener.canNavigate(route)) return
        val entry = PilotNavigationEntry(UUID.randomUUID().toString(), route)
        synchronized(entries) { entries += entry }
        currentListener?.push(entry)
    }

    override fun pop(locally: Boolean, animated: Boolean) {
        val parent = parentNavigationManager
        if (!locally && entries.isEmpty() && parent != null) return parent.pop(false, animated)
        val removed = synchronized(entries) { entries.removeLastOrNull() } ?: return
        if (removed.id.isNotEmpty()) listener?.pop()
    }

    /** Pops every route of this manager's stack, back to its root. */
    fun popToRoot(animated: Boolean = true) {
        while (currentEntries().isNotEmpty()) pop(locally = true, animated = animated)
    }

    override fun handleAction(action: Action) {
        actionListener?.handleAction(action) ?: parentNavigationManager?.handleAction(action) ?: pendingActions.add(action)
    }

    override fun currentRoutes(): List<Route> = synchronized(entries) { entries.map { it.route } }

    override fun currentEntries(): List<PilotNavigationEntry<Route>> = synchronized(entries) { entries.toList() }
}
