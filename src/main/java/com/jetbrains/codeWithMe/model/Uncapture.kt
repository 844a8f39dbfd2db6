/*
 * Wraps a CodeWithMeOutputMessage as a TestsModel event tied to an execution id. The companion
 * marshaller writes the inherited id before the message and reads them back in the same order.
 * Equality, hashing and printing all take both fields into account.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class Uncapture (
  val output: CodeWithMeOutputMessage,
  executionId: Long
) : TestsModel(executionId) {
  //companion
  
  companion object : IMarshaller<Uncapture> {
    override val _type: KClass<Uncapture> = Uncapture::class
    
    override val id: RdId get() = RdId(577965693685690)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): Uncapture  {
      // The wire order is id then message, the reverse of the constructor's parameter order, so
      // the values are swapped back when the object is built.
      val executionId = buffer.readLong()
      val output = CodeWithMeOutputMessage.read(ctx, buffer)
      return Uncapture(output, executionId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: Uncapture)  {
      buffer.writeLong(value.executionId)
      CodeWithMeOutputMessage.write(ctx, buffer, value.output)
    }
    
    
  }
  //equals trait
  override fun equals(other: Any?): Boolean  {
    if (this === other) return true
    // Exact class comparison means that an instance of a subclass never equals an Uncapture.
    if (other == null || other::class != this::class) return false
    
    other as Uncapture
    
    if (output != other.output) return false
    if (executionId != other.executionId) return false
    
    return true
  }
  //hash code trait
  override fun hashCode(): Int  {
    var __r = 0
    __r = __r*31 + output.hashCode()
    // Starting from zero, the result is output.hashCode() * 31 + executionId.hashCode(); with an
    // output hash of 2 and an id of 5, that gives 67.
    __r = __r*31 + executionId.hashCode()
    return __r
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("Uncapture (")
    printer.indent {
      print("output = "); output.print(printer); println()
      print("executionId = "); executionId.print(printer); println()
    }
    printer.print(")")
  }
  override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
