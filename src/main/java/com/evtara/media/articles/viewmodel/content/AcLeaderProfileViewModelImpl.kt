/*
 * Presents a leader profile as a localized title and a list of labelled facts. The title exists
 * only when the leader's name is known, and reads as the localized "about" label followed by the
 * name.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcLeaderProfileViewModelImpl(
    leaderProfile: ArticleViewData.BodyContent.LeaderProfile,
    i18N: I18N,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.LeaderProfileEmbed {

    override val identifier: String = leaderProfile.id

    override val title: String? = leaderProfile.leaderName?.let {
        "${i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_ABOUT)} $it"
    }

    /**
     * listOfNotNull drops missing fields and keeps the order age, birthplace, riding, spouse,
     * children. With only age 52 and riding set, this gives two lines, each "<label>: value".
     */
    override val bullets: List<String> = listOfNotNull(
        leaderProfile.leaderAge?.let { i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_AGE) to it },
        leaderProfile.leaderBirthplace?.let { i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_BIRTHPLACE) to it },
        leaderProfile.leaderRiding?.let { i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_RIDING) to it },
        leaderProfile.leaderSpouse?.let { i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_SPOUSE) to it },
        leaderProfile.leaderChildren?.let { i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_CHILDREN) to it }
    ).map {
        "${it.first}: ${it.second}"
    }
}
