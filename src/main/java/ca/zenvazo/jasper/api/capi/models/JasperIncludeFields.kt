package ca.zenvazo.jasper.api.capi.models

/** A field of a content API model that a request names in its "$include" parameter. */
interface JasperIncludeFields {
    val value: String
}

/** The "$include" value that asks for the fields: "[Desc,Type]"; none gives "[]". */
fun <T : JasperIncludeFields> buildIncludeQueryParam(fields: Collection<T>): String =
    fields.joinToString(prefix = "[", separator = ",", postfix = "]") { it.value }

@JvmName("buildIncludeQueryParamOf")
fun <T : JasperIncludeFields> Collection<T>.buildIncludeQueryParam(): String = buildIncludeQueryParam(this)
