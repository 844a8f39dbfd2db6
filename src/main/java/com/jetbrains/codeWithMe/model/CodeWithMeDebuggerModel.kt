/*
 * Declares a protocol extension for debugger state shared between rd peers. It holds a list of
 * debugger sessions and two calls: one answers StartCommandArg with StartCommandResult, and the
 * other answers GetLineBreakpointsArgs with a list of IconModel. It also holds a nullable
 * suspend-context property, a map of SessionPortForwarding keyed by Int, and a Boolean flag. The
 * private constructor takes the six children, the public no-arg one creates them empty or at their
 * defaults, and deepClone passes in clones. In init the properties are flagged, and then all six
 * children are registered in bindableChildren under fixed names so they bind with the extension.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdList
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.reactive.IMutableViewableList
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter

class CodeWithMeDebuggerModel private constructor(
  private val _sessions: RdList<CodeWithMeDebuggerSessionModel>,
  private val _startCommand: RdCall<StartCommandArg, StartCommandResult>,
  private val _getAvailableLineBreakpoints: RdCall<GetLineBreakpointsArgs, List<IconModel>>,
  private val _lightSuspendContext: RdProperty<LightSuspendContextModel?>,
  private val _pfSessions: RdMap<Int, SessionPortForwarding>,
  private val _isMouseHoverPopupsEnabled: RdProperty<Boolean>
) : RdExtBase() {
  //companion
  
  companion object : ISerializersOwner {
    
    override fun registerSerializersCore(serializers: ISerializers)  {
    }
    
    
    
    /**
     * Serializers built once in the companion and reused by the constructor. The icon list is
     * polymorphic, so each IconModel is written with its concrete type, and the nullable wrapper
     * lets the suspend-context property carry null.
     */
    private val __IconModelListSerializer = AbstractPolymorphic(IconModel).list()
    private val __LightSuspendContextModelNullableSerializer = LightSuspendContextModel.nullable()
    /**
     * Exposed through the serializationHash override below, so every instance carries this fixed
     * value identifying its model definition.
     */
    const val serializationHash = -4098934768773046511L
    
  }
  override val serializersOwner: ISerializersOwner get() = CodeWithMeDebuggerModel
  override val serializationHash: Long get() = CodeWithMeDebuggerModel.serializationHash
  
  //fields
  val sessions: IMutableViewableList<CodeWithMeDebuggerSessionModel> get() = _sessions
  val startCommand: RdCall<StartCommandArg, StartCommandResult> get() = _startCommand
  val getAvailableLineBreakpoints: RdCall<GetLineBreakpointsArgs, List<IconModel>> get() = _getAvailableLineBreakpoints
  val lightSuspendContext: IProperty<LightSuspendContextModel?> get() = _lightSuspendContext
  val pfSessions: IMutableViewableMap<Int, SessionPortForwarding> get() = _pfSessions
  val isMouseHoverPopupsEnabled: IProperty<Boolean> get() = _isMouseHoverPopupsEnabled
  //init
  init {
    // optimizeNested is enabled on both properties, but only the suspend context is marked async;
    // the mouse-hover flag keeps the default threading behaviour.
    _lightSuspendContext.optimizeNested = true
    _isMouseHoverPopupsEnabled.optimizeNested = true
    _lightSuspendContext.async = true
    // Each child binds under its name here, so renaming one on a single side would stop it
    // matching the other peer.
    bindableChildren.add("sessions" to _sessions)
    bindableChildren.add("startCommand" to _startCommand)
    bindableChildren.add("getAvailableLineBreakpoints" to _getAvailableLineBreakpoints)
    bindableChildren.add("lightSuspendContext" to _lightSuspendContext)
    bindableChildren.add("pfSessions" to _pfSessions)
    bindableChildren.add("isMouseHoverPopupsEnabled" to _isMouseHoverPopupsEnabled)
  }
  
  //secondary constructor
  constructor(
  ) : this(
    RdList<CodeWithMeDebuggerSessionModel>(CodeWithMeDebuggerSessionModel),
    RdCall<StartCommandArg, StartCommandResult>(StartCommandArg, StartCommandResult),
    RdCall<GetLineBreakpointsArgs, List<IconModel>>(GetLineBreakpointsArgs, __IconModelListSerializer),
    RdProperty<LightSuspendContextModel?>(null, __LightSuspendContextModelNullableSerializer),
    RdMap<Int, SessionPortForwarding>(FrameworkMarshallers.Int, SessionPortForwarding),
    RdProperty<Boolean>(true, FrameworkMarshallers.Bool)
  )
  
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("CodeWithMeDebuggerModel (")
    printer.indent {
      print("sessions = "); _sessions.print(printer); println()
      print("startCommand = "); _startCommand.print(printer); println()
      print("getAvailableLineBreakpoints = "); _getAvailableLineBreakpoints.print(printer); println()
      print("lightSuspendContext = "); _lightSuspendContext.print(printer); println()
      print("pfSessions = "); _pfSessions.print(printer); println()
      print("isMouseHoverPopupsEnabled = "); _isMouseHoverPopupsEnabled.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): CodeWithMeDebuggerModel   {
    // Clones all six children, including the current property values and map entries, into a new
    // model that is not bound to any protocol.
    return CodeWithMeDebuggerModel(
      _sessions.deepClonePolymorphic(),
      _startCommand.deepClonePolymorphic(),
      _getAvailableLineBreakpoints.deepClonePolymorphic(),
      _lightSuspendContext.deepClonePolymorphic(),
      _pfSessions.deepClonePolymorphic(),
      _isMouseHoverPopupsEnabled.deepClonePolymorphic()
    )
  }
  //threading
  override val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
}
