/*
 * Carries one expression string between peers. The companion marshaller writes and reads just that
 * string, and the id getter rebuilds the same RdId on each access. print lays the field out
 * between "CodeWithMeExpressionModel (" and ")". Because this is a data class, two instances with
 * the same expression compare equal after a round trip.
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

data class CodeWithMeExpressionModel (
  val expression: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<CodeWithMeExpressionModel> {
    override val _type: KClass<CodeWithMeExpressionModel> = CodeWithMeExpressionModel::class
    
    override val id: RdId get() = RdId(4340572287325577694)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeExpressionModel  {
      val expression = buffer.readString()
      return CodeWithMeExpressionModel(expression)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeExpressionModel)  {
      // The text goes out as it is, with no parsing or checking.
      buffer.writeString(value.expression)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("CodeWithMeExpressionModel (")
    printer.indent {
      print("expression = "); expression.print(printer); println()
    }
    printer.print(")")
  }
}
