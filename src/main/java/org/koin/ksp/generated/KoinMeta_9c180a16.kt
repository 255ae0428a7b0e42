/*
 * Records two definitions tagged with the capi common module's moduleTagId as annotated properties
 * returning Unit: a configuration repository with no dependencies, and a repository built from
 * CapiApi and two data sources.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(binds = arrayOf("com.evtara.media.capi.repository.CapiConfigurationRepository"), value = "com.evtara.media.capi.repository.CapiConfigurationRepositoryImpl", moduleTagId = "r46g8:ComZenvaZoCapiDiCapiCommonModule")
public val _KSP_ComZenvaZoCapiRepositoryCapiConfigurationRepository: Unit get() = Unit

/**
 * All three dependencies are unqualified, so each is matched by its type alone.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.capi.repository.CapiRepository"), value = "com.evtara.media.capi.repository.CapiRepositoryImpl", dependencies = arrayOf("capiApi:com.evtara.media.capi.http.CapiApi", "collectionDataSource:com.evtara.media.capi.datasources.CapiCollectionDataSource", "videoDataSource:com.evtara.media.capi.datasources.CapiVideoDataSource"), moduleTagId = "r46g8:ComZenvaZoCapiDiCapiCommonModule")
public val _KSP_ComZenvaZoCapiRepositoryCapiRepository: Unit get() = Unit
