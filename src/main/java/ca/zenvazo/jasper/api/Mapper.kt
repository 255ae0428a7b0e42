/*
 * Base class for model conversion that tolerates null.
 */
package ca.zenvazo.jasper.api

abstract class Mapper<IN, OUT> {
    /**
     * A null list gives an empty list, and null elements and null mapNotNull results are dropped.
     */
    open fun mapAll(inModelList: List<IN>?): List<OUT> {
        return inModelList?.mapNotNull { model ->
            map(model)
        } ?: listOf()
    }

    open fun map(model: IN?): OUT? {
        return model?.let {
            mapNotNull(it)
        }
    }

    abstract fun mapNotNull(model: IN): OUT?
}
