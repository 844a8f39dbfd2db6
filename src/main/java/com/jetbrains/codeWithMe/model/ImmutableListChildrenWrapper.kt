/*
 * Wraps a list of ValueEntityModelBase children whose concrete types can differ. read and write
 * both go through one private serializer that applies AbstractPolymorphic to each element. As a
 * result, every child is encoded with its own type id and rebuilt as that subtype on read,
 * provided that subtype is registered in ctx.serializers.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.ide.model.ValueEntityModelBase
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class ImmutableListChildrenWrapper (
  val children: List<ValueEntityModelBase>
) : IPrintable {
  //companion
  
  companion object : IMarshaller<ImmutableListChildrenWrapper> {
    override val _type: KClass<ImmutableListChildrenWrapper> = ImmutableListChildrenWrapper::class
    
    override val id: RdId get() = RdId(1829052096102938148)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ImmutableListChildrenWrapper  {
      val children = __ValueEntityModelBaseListSerializer.read(ctx, buffer)
      return ImmutableListChildrenWrapper(children)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImmutableListChildrenWrapper)  {
      __ValueEntityModelBaseListSerializer.write(ctx, buffer, value.children)
    }
    
    /**
     * This is declared after read and write, but it is still ready when they run, because
     * companion initialisation completes before any call. The example's CodeWithMeValueModel,
     * which is written through AbstractPolymorphic(ValueEntityModelBase), would be a valid
     * element.
     */
    private val __ValueEntityModelBaseListSerializer = AbstractPolymorphic(ValueEntityModelBase).list()
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("ImmutableListChildrenWrapper (")
    printer.indent {
      print("children = "); children.print(printer); println()
    }
    printer.print(")")
  }
}
