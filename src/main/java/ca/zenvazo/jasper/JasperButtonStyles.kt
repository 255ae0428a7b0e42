package ca.zenvazo.jasper

/**
 * Represents the two available button styles the library contains.
 */
enum class JasperButtonStyles {

    /**
     * Represents a dark style.
     */
    DARK,

    /**
     * Represents a light style.
     */
    LIGHT;

}
