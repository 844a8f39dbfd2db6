/*
 * Declares a protocol extension that shares breakpoint state between two rd peers. It holds a map
 * of breakpoint types and a map of breakpoints, both keyed by string, plus a call that takes
 * CanPutAtArgs and answers with a list of strings. The primary constructor is private, so
 * instances come from the no-arg constructor (reached through the Protocol extension property) or
 * from deepClone. Each child is registered in bindableChildren under a fixed name so that it binds
 * together with the extension.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * Returns the one instance of this extension held by the protocol, creating it through the closure
 * object on first access. Every caller on the same protocol therefore shares the same maps and
 * call.
 */
val Protocol.codeWithMeBreakpointsModel get() = getOrCreateExtension(CodeWithMeBreakpointsModel::class, CodeWithMeBreakpointsModelGeneratedCodeWithMeBreakpointsModelClosure)

class CodeWithMeBreakpointsModel private constructor(
  private val _breakpointTypes: RdMap<String, BreakpointTypeModelBase>,
  private val _breakpoints: RdMap<String, CWMBreakpointModelBase>,
  private val _getCanPutAtTypes: RdCall<CanPutAtArgs, List<String>>
) : RdExtBase() {
  //companion
  
  companion object : ISerializersOwner {
    
    override fun registerSerializersCore(serializers: ISerializers)  {
    }
    
    
    
    /**
     * Built once and reused as the call's response serializer, encoding a list of strings.
     */
    private val __StringListSerializer = FrameworkMarshallers.String.list()
    const val serializationHash = -1279418682303797133L
    
  }
  // Both overrides point the base class at the companion, so every instance reports the same
  // serializers owner and hash.
  override val serializersOwner: ISerializersOwner get() = CodeWithMeBreakpointsModel
  override val serializationHash: Long get() = CodeWithMeBreakpointsModel.serializationHash
  
  //fields
  val breakpointTypes: IMutableViewableMap<String, BreakpointTypeModelBase> get() = _breakpointTypes
  val breakpoints: IMutableViewableMap<String, CWMBreakpointModelBase> get() = _breakpoints
  val getCanPutAtTypes: RdCall<CanPutAtArgs, List<String>> get() = _getCanPutAtTypes
  //init
  init {
    // Children are bound under these names, so both peers must register them with the same ones.
    bindableChildren.add("breakpointTypes" to _breakpointTypes)
    bindableChildren.add("breakpoints" to _breakpoints)
    bindableChildren.add("getCanPutAtTypes" to _getCanPutAtTypes)
  }
  
  //secondary constructor
  constructor(
  ) : this(
    RdMap<String, BreakpointTypeModelBase>(FrameworkMarshallers.String, AbstractPolymorphic(BreakpointTypeModelBase)),
    RdMap<String, CWMBreakpointModelBase>(FrameworkMarshallers.String, AbstractPolymorphic(CWMBreakpointModelBase)),
    RdCall<CanPutAtArgs, List<String>>(CanPutAtArgs, __StringListSerializer)
  )
  
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("CodeWithMeBreakpointsModel (")
    printer.indent {
      print("breakpointTypes = "); _breakpointTypes.print(printer); println()
      print("breakpoints = "); _breakpoints.print(printer); println()
      print("getCanPutAtTypes = "); _getCanPutAtTypes.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): CodeWithMeBreakpointsModel   {
    // Builds a new model from polymorphic clones of the three children, leaving this instance
    // untouched.
    return CodeWithMeBreakpointsModel(
      _breakpointTypes.deepClonePolymorphic(),
      _breakpoints.deepClonePolymorphic(),
      _getCanPutAtTypes.deepClonePolymorphic()
    )
  }
  //threading
  override val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
}
