/* Player library: stand-in for the Open Measurement service script that OpenMeasurementLoader reads
   and hands to ad sessions. The measurement service itself is not part of this build; this script does
   nothing. */
