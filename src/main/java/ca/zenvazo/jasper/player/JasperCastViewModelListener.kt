package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Automation hook: each new cast remote or mini controller publishes its view model into these
 * subjects, so a test can read the latest one.
 */
interface JasperCastViewModelListener {
    val remoteViewModel: BehaviorSubject<ViewModel?>?
    val miniRemoteViewModel: BehaviorSubject<ViewModel?>?
}
