/*
 * Holds a child list that two rd peers keep in sync, together with an optional Int property and a
 * Unit signal, as one bindable node that can be nested in other models. The companion is its
 * marshaller. Write emits the node's rdid and then the three children, and read consumes them in
 * that same order before reattaching the id with withId. The no-arg constructor builds empty
 * children, while read and deepClone pass in prebuilt ones. In init the property and signal are
 * flagged, and every child is registered in bindableChildren so it binds with the node.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdList
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IAsyncSignal
import com.jetbrains.rd.util.reactive.IMutableViewableList
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

class CodeWithMeChildrenListLive private constructor(
  private val _children: RdList<ImmutableListChildrenWrapper>,
  private val _tooManyChildren: RdOptionalProperty<Int>,
  private val _getNextChildren: RdSignal<Unit>
) : RdBindableBase() {
  //companion
  
  companion object : IMarshaller<CodeWithMeChildrenListLive> {
    override val _type: KClass<CodeWithMeChildrenListLive> = CodeWithMeChildrenListLive::class
    /**
     * Fixed type id under which this marshaller is known to the serializers; both peers must agree
     * on it for this type to be exchanged.
     */
    override val id: RdId get() = RdId(8530467924955965351L)
    
    @Suppress("UNCHECKED_CAST")
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeChildrenListLive  {
      // Order matters here: the id comes first, then the children, the property and the signal,
      // exactly as write emits them. Reading in any other order would misparse the buffer.
      val _id = RdId.read(buffer)
      val _children = RdList.read(ctx, buffer, ImmutableListChildrenWrapper)
      val _tooManyChildren = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Int)
      val _getNextChildren = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
      // withId restores the id the writer sent, so both peers refer to the same node once it is
      // bound.
      return CodeWithMeChildrenListLive(_children, _tooManyChildren, _getNextChildren).withId(_id)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeChildrenListLive)  {
      value.rdid.write(buffer)
      RdList.write(ctx, buffer, value._children)
      RdOptionalProperty.write(ctx, buffer, value._tooManyChildren)
      RdSignal.write(ctx, buffer, value._getNextChildren)
    }
    
    
  }
  //fields
  val children: IMutableViewableList<ImmutableListChildrenWrapper> get() = _children
  val tooManyChildren: IOptProperty<Int> get() = _tooManyChildren
  val getNextChildren: IAsyncSignal<Unit> get() = _getNextChildren
  //init
  init {
    // The optional property starts with no value. Setting async on it and on the signal lets them
    // be set or fired without being tied to the protocol scheduler's thread.
    _tooManyChildren.optimizeNested = true
    _tooManyChildren.async = true
    _getNextChildren.async = true
    // The registration names identify each child when the node binds, so they must match on both
    // sides.
    bindableChildren.add("children" to _children)
    bindableChildren.add("tooManyChildren" to _tooManyChildren)
    bindableChildren.add("getNextChildren" to _getNextChildren)
  }
  
  //secondary constructor
  constructor(
  ) : this(
    RdList<ImmutableListChildrenWrapper>(ImmutableListChildrenWrapper),
    RdOptionalProperty<Int>(FrameworkMarshallers.Int),
    RdSignal<Unit>(FrameworkMarshallers.Void)
  )
  
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("CodeWithMeChildrenListLive (")
    printer.indent {
      print("children = "); _children.print(printer); println()
      print("tooManyChildren = "); _tooManyChildren.print(printer); println()
      print("getNextChildren = "); _getNextChildren.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): CodeWithMeChildrenListLive   {
    return CodeWithMeChildrenListLive(
      _children.deepClonePolymorphic(),
      _tooManyChildren.deepClonePolymorphic(),
      _getNextChildren.deepClonePolymorphic()
    )
  }
}
