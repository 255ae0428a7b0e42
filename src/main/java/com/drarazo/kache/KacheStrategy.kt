/*
 * Declares four strategy constants, with no behavior attached to any of them.
 */
package com.drarazo.kache

public enum class KacheStrategy {
    LRU,
    MRU,
    FIFO,
    FILO,
}
