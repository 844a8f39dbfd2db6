/*
 * Carries one execution id as a Long. The marshaller writes it with writeLong and reads it with
 * readLong, so the full 64-bit range round-trips. print shows executionId indented under the class
 * header.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class LightSuspendContextModel (
  val executionId: Long
) : IPrintable {
  //companion
  
  companion object : IMarshaller<LightSuspendContextModel> {
    override val _type: KClass<LightSuspendContextModel> = LightSuspendContextModel::class
    
    /**
     * This getter makes a new RdId from this constant each time it is called.
     */
    override val id: RdId get() = RdId(5043745213345037733)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LightSuspendContextModel  {
      // The width must match the writeLong below, because the two calls form a pair.
      val executionId = buffer.readLong()
      return LightSuspendContextModel(executionId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LightSuspendContextModel)  {
      buffer.writeLong(value.executionId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("LightSuspendContextModel (")
    printer.indent {
      print("executionId = "); executionId.print(printer); println()
    }
    printer.print(")")
  }
}
