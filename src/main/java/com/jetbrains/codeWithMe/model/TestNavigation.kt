/*
 * Carries a test location string in a data class, with a marshaller that writes and reads only
 * that string and a printer that lists it under testLocation.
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

data class TestNavigation (
  val testLocation: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<TestNavigation> {
    override val _type: KClass<TestNavigation> = TestNavigation::class
    
    /**
     * This id must stay the same on both sides. A polymorphic reader that receives a different id
     * finds no marshaller and falls back to the abstract declaration's readUnknownInstance.
     */
    override val id: RdId get() = RdId(6010921894401852509)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): TestNavigation  {
      val testLocation = buffer.readString()
      return TestNavigation(testLocation)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: TestNavigation)  {
      buffer.writeString(value.testLocation)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("TestNavigation (")
    printer.indent {
      print("testLocation = "); testLocation.print(printer); println()
    }
    printer.print(")")
  }
}
