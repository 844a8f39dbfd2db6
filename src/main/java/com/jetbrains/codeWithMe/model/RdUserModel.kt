/*
 * Holds a user name string together with a marshaller and a pretty printer. write stores only
 * userName, and read constructs a new instance from it. As a data class, the result equals the
 * original whenever the names match.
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

data class RdUserModel (
  val userName: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RdUserModel> {
    override val _type: KClass<RdUserModel> = RdUserModel::class
    
    override val id: RdId get() = RdId(-925013408398919935)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdUserModel  {
      val userName = buffer.readString()
      return RdUserModel(userName)
    }
    
    /**
     * Adding a field means adding it to read and write at the same position in both.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdUserModel)  {
      buffer.writeString(value.userName)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("RdUserModel (")
    printer.indent {
      print("userName = "); userName.print(printer); println()
    }
    printer.print(")")
  }
}
