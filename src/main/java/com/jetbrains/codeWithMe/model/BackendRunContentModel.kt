/*
 * Defines a protocol extension that holds two synchronized children: a signal that asks to show a
 * run or debug tool window, and a map of port-forwarding sessions keyed by an integer. Callers
 * obtain it through the Protocol extension property. The init block registers both children, so
 * they are bound along with the extension, and deepClone rebuilds the model from cloned children.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * Returns the extension already registered on this protocol under BackendRunContentModel's class,
 * or creates one with the internal no-argument constructor.
 */
val Protocol.backendRunContentModel get() = getOrCreateExtension(BackendRunContentModel::class) { BackendRunContentModel() }

class BackendRunContentModel private constructor(
  private val _showRunDebugToolwindow: RdSignal<RunDebugToolwindowId>,
  private val _portForwardingSessions: RdMap<Int, SessionPortForwarding>
) : RdExtBase() {
  //companion
  
  companion object : ISerializersOwner {
    
    /**
     * Left empty because the signal and map get their marshallers directly in the secondary
     * constructor, so there is nothing to register.
     */
    override fun registerSerializersCore(serializers: ISerializers)  {
    }
    
    
    
    
    /**
     * The overridden serializationHash property below exposes this constant, which describes the
     * shape of this model.
     */
    const val serializationHash = -5870679814533372268L
    
  }
  override val serializersOwner: ISerializersOwner get() = BackendRunContentModel
  override val serializationHash: Long get() = BackendRunContentModel.serializationHash
  
  //fields
  val showRunDebugToolwindow: ISignal<RunDebugToolwindowId> get() = _showRunDebugToolwindow
  /**
   * Exposed as a mutable viewable map, so either side can add or remove sessions and subscribers
   * see the changes.
   */
  val portForwardingSessions: IMutableViewableMap<Int, SessionPortForwarding> get() = _portForwardingSessions
  //initializer
  init {
    // The string names given here are the keys under which each child is bound, so renaming one
    // changes how that child is identified when it binds.
    bindableChildren.add("showRunDebugToolwindow" to _showRunDebugToolwindow)
    bindableChildren.add("portForwardingSessions" to _portForwardingSessions)
  }
  
  //secondary constructor
  internal constructor(
  ) : this(
    RdSignal<RunDebugToolwindowId>(RunDebugToolwindowId.marshaller),
    RdMap<Int, SessionPortForwarding>(FrameworkMarshallers.Int, SessionPortForwarding)
  )
  
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("BackendRunContentModel (")
    printer.indent {
      print("showRunDebugToolwindow = "); _showRunDebugToolwindow.print(printer); println()
      print("portForwardingSessions = "); _portForwardingSessions.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): BackendRunContentModel   {
    // Each child is cloned polymorphically, so the copy has fresh signal and map instances rather
    // than sharing them with this model.
    return BackendRunContentModel(
      _showRunDebugToolwindow.deepClonePolymorphic(),
      _portForwardingSessions.deepClonePolymorphic()
    )
  }
  //threading
  override val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
}
