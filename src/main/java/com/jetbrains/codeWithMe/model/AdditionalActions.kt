/*
 * Carries a list of action id strings between peers and prints it readably. The companion is its
 * marshaller: write emits the list with each element written as a string, and read rebuilds the
 * list in the same order. A round trip of ["a", "b"] therefore yields an instance equal to the
 * original.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class AdditionalActions (
  val actionIds: List<String>
) : IPrintable {
  //companion
  
  companion object : IMarshaller<AdditionalActions> {
    override val _type: KClass<AdditionalActions> = AdditionalActions::class
    
    /**
     * The getter builds a fresh RdId from this fixed constant on every access, and both peers must
     * use the same value for the type to be matched.
     */
    override val id: RdId get() = RdId(8280124648636257197)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): AdditionalActions  {
      val actionIds = buffer.readList { buffer.readString() }
      return AdditionalActions(actionIds)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: AdditionalActions)  {
      buffer.writeList(value.actionIds) { v -> buffer.writeString(v) }
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("AdditionalActions (")
    printer.indent {
      print("actionIds = "); actionIds.print(printer); println()
    }
    printer.print(")")
  }
}
