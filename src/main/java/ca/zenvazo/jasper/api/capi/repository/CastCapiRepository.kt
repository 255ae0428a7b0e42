package ca.zenvazo.jasper.api.capi.repository

/** The content API as the cast receiver's controls read it: contents, schedules and series. */
internal interface CastCapiRepository : ContentRepository, ScheduleRepository, CapiSeriesRepository
