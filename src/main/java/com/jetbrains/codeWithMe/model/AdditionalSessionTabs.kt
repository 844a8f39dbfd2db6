/*
 * Wraps a list of tab id strings that defaults to empty, so AdditionalSessionTabs() is a valid
 * value, and gives it a marshaller and a pretty printer. The wire form has no marker for the
 * default: an empty list is written like any other list and reads back as an empty list, which
 * equals the default instance.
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

data class AdditionalSessionTabs (
  val tabIds: List<String> = emptyList()
) : IPrintable {
  //companion
  
  companion object : IMarshaller<AdditionalSessionTabs> {
    override val _type: KClass<AdditionalSessionTabs> = AdditionalSessionTabs::class
    
    override val id: RdId get() = RdId(-5235088776367349488)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): AdditionalSessionTabs  {
      val tabIds = buffer.readList { buffer.readString() }
      return AdditionalSessionTabs(tabIds)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: AdditionalSessionTabs)  {
      // Each tab id goes through writeString in list order.
      buffer.writeList(value.tabIds) { v -> buffer.writeString(v) }
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("AdditionalSessionTabs (")
    printer.indent {
      print("tabIds = "); tabIds.print(printer); println()
    }
    printer.print(")")
  }
}
