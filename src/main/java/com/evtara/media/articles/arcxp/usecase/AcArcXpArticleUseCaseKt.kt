package com.evtara.media.articles.arcxp.usecase

// Matches an opening div whose class list contains "viafoura".
val viafouraDivPattern = Regex("""<div\s+class=["'][^"']*\bviafoura\b[^"']*["']""")
