/*
 * Names the selected test by its id string. The companion marshaller writes that one string, read
 * builds a new instance from it, and print renders it under testId.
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

data class TestSelectionModel (
  val testId: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<TestSelectionModel> {
    override val _type: KClass<TestSelectionModel> = TestSelectionModel::class
    
    override val id: RdId get() = RdId(5129066945832783127)
    
    /**
     * Read ignores ctx and depends only on the buffer being positioned at the start of this
     * value's string, as write below leaves it.
     */
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): TestSelectionModel  {
      val testId = buffer.readString()
      return TestSelectionModel(testId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: TestSelectionModel)  {
      buffer.writeString(value.testId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("TestSelectionModel (")
    printer.indent {
      print("testId = "); testId.print(printer); println()
    }
    printer.print(")")
  }
}
