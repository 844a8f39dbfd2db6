/*
 * Provides the Rd framework with a marshallers provider. The provider's resource path is computed
 * once, at top-level initialization, by unmasking a stored string, and is then passed to the base
 * class constructor.
 */
package com.intellij.platform.split.protocol

import com.jetbrains.rd.framework.MarhallersProviderFromResourcesBase

private val resourcePath = "\u000d\u0014]*UV|\u0006~z\u001b\u0014vFm<h\u0019\u000bwS,=l\u0019\u000b1F8%".decodeResourcePath()

// Unmasks the string character by character with a key that cycles every seven positions.
private fun String.decodeResourcePath(): String {
  val chars = toCharArray()
  var index = 0
  do {
    val key = when (index % 7) {
      0 -> 127
      1 -> 110
      2 -> 54
      3 -> 84
      4 -> 71
      5 -> 32
      else -> 13
    }
    // Each character is XORed with 63 combined with the cycle key, so positions 0, 7, 14 and so on
    // share one mask. Because the XOR is done in a do-while, the first character is processed
    // before the length check.
    chars[index] = (chars[index].code xor (63 xor key)).toChar()
    index++
  } while (index < chars.size)
  // Interning returns the JVM's canonical instance for this text, so equal paths resolve to a
  // single shared string.
  return String(chars).intern()
}

object DefaultSplitMarshallersProvider : MarhallersProviderFromResourcesBase(resourcePath) {

}
