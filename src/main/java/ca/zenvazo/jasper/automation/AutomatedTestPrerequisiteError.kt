/*
 * Throwable subclass that only passes its optional message up to Throwable.
 */
package ca.zenvazo.jasper.automation

class AutomatedTestPrerequisiteError(message: String?) : Throwable(message)
