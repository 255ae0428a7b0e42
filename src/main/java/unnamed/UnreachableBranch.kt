package unnamed

/** Stops a caller that reached a branch its value can't lead to. */
object UnreachableBranch {
    @JvmStatic fun raise(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun fail(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unreachableBranch(): Nothing = throw NoWhenBranchMatchedException()
}
