package ca.zenvazo.lib.vidi.util.log

/** One log message, of one of the levels Verbose, Debug, Info, Warn, Error or Wtf. */
abstract class LogEvent
