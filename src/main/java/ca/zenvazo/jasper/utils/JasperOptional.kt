/*
 * Boxes a possibly-null value so that null can be passed around as an ordinary object with value
 * equality.
 */
package ca.zenvazo.jasper.utils

data class JasperOptional<T>(val value: T? = null)
