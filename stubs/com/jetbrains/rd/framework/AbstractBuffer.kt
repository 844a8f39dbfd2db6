// Stand-in for the rd framework's buffer (not available here): a growable byte array read and written at `position`.
package com.jetbrains.rd.framework

/**
 * The rd framework's AbstractBuffer is abstract, so `AbstractBuffer()` would not compile against
 * it. This stub is a concrete class backed by its own byte array.
 */
class AbstractBuffer {
  private var bytes = ByteArray(64)
  var position = 0

  private fun put(value: Long, size: Int) {
    if (position + size > bytes.size) bytes = bytes.copyOf(maxOf(bytes.size * 2, position + size))
    for (i in 0 until size) bytes[position++] = (value ushr (8 * i)).toByte()
  }

  private fun take(size: Int): Long {
    var result = 0L
    for (i in 0 until size) result = result or ((bytes[position++].toLong() and 0xFF) shl (8 * i))
    return result
  }

  fun writeLong(value: Long) = put(value, 8)
  fun readLong(): Long = take(8)
  fun writeInt(value: Int) = put(value.toLong(), 4)
  fun readInt(): Int = take(4).toInt()
  fun writeBoolean(value: Boolean) = put(if (value) 1 else 0, 1)
  fun readBoolean(): Boolean = take(1) != 0L

  fun writeString(value: String) {
    val encoded = value.encodeToByteArray()
    writeInt(encoded.size)
    encoded.forEach { put(it.toLong(), 1) }
  }

  fun readString(): String = ByteArray(readInt()).also { readByteArrayRaw(it) }.decodeToString()

  fun readByteArrayRaw(array: ByteArray) {
    bytes.copyInto(array, 0, position, position + array.size)
    position += array.size
  }
}

fun AbstractBuffer.readBool(): Boolean = readBoolean()
fun AbstractBuffer.writeBool(value: Boolean) = writeBoolean(value)

fun <T : Any> AbstractBuffer.readNullable(reader: () -> T): T? = if (readBoolean()) reader() else null

fun <T : Any> AbstractBuffer.writeNullable(value: T?, writer: (T) -> Unit) {
  writeBoolean(value != null)
  if (value != null) writer(value)
}

fun <T> AbstractBuffer.readList(reader: () -> T): List<T> = List(readInt()) { reader() }

fun <T> AbstractBuffer.writeList(list: List<T>, writer: (T) -> Unit) {
  writeInt(list.size)
  list.forEach(writer)
}
