package com.dralanor.coffeeshop.util.hash

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HashFunctionsTest {
    @Test
    fun aFileHasItsMd5AndAFileThatIsNotThereHasNone() {
        val file = File.createTempFile("hash", ".txt").apply { writeText("abc"); deleteOnExit() }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashFunctions.md5String(file))
        assertEquals("kAFQmDzST7DWlj99KOF/cg==", HashFunctions.md5Base64(file))

        val missing = File(file.parentFile, "no-such-file.txt")
        assertNull(HashFunctions.md5String(missing))
        assertNull(HashFunctions.md5Base64(missing))
    }
}
