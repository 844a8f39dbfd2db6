/*
 * Abstract base for a breakpoint model with two fixed string fields (id and type id) and three
 * synchronized properties: enabled state, suspend policy and a nullable condition. The init block
 * sets up the properties and registers them as bindable children. The companion handles incoming
 * subclasses this side does not know: it reads the shared base fields and keeps the rest of the
 * bytes as an opaque array inside a CWMBreakpointModelBase_Unknown.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty

@Suppress("UNCHECKED_CAST")
abstract class CWMBreakpointModelBase (
  val id: String,
  val breakpointTypeId: String,
  protected val _isEnabled: RdOptionalProperty<Boolean>,
  protected val _suspendPolicy: RdOptionalProperty<BreakpointSuspendPolicy>,
  protected val _condition: RdProperty<String?>
) : RdBindableBase() {
  //companion
  
  companion object : IAbstractDeclaration<CWMBreakpointModelBase> {
    /**
     * `size` is the byte length of the whole serialized object, counted from where it starts,
     * including its RdId.
     */
    override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): CWMBreakpointModelBase  {
      val objectStartPosition = buffer.position
      val _id = RdId.read(buffer)
      val id = buffer.readString()
      val breakpointTypeId = buffer.readString()
      val _isEnabled = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
      val _suspendPolicy = RdOptionalProperty.read(ctx, buffer, BreakpointSuspendPolicy.marshaller)
      val _condition = RdProperty.read(ctx, buffer, __StringNullableSerializer)
      // The remainder is the object's end minus the current position. For example, if the start is
      // 100, the size is 40 and the base fields end at 128, then 12 bytes of subclass data are
      // kept raw.
      val unknownBytes = ByteArray(objectStartPosition + size - buffer.position)
      buffer.readByteArrayRaw(unknownBytes)
      // The unknown id and the raw bytes go to CWMBreakpointModelBase_Unknown alongside the
      // decoded base fields, and withId restores the original RdId.
      return CWMBreakpointModelBase_Unknown(id, breakpointTypeId, _isEnabled, _suspendPolicy, _condition, unknownId, unknownBytes).withId(_id)
    }
    
    /**
     * Lets the condition property carry null as well as a string.
     */
    private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()
    
  }
  //fields
  val isEnabled: IOptProperty<Boolean> get() = _isEnabled
  val suspendPolicy: IOptProperty<BreakpointSuspendPolicy> get() = _suspendPolicy
  val condition: IProperty<String?> get() = _condition
  //initializer
  init {
    _isEnabled.optimizeNested = true
    _suspendPolicy.optimizeNested = true
    _condition.optimizeNested = true
    // Registering the three properties as bindable children under these names makes them bind
    // together with the breakpoint model.
    bindableChildren.add("isEnabled" to _isEnabled)
    bindableChildren.add("suspendPolicy" to _suspendPolicy)
    bindableChildren.add("condition" to _condition)
  }
}
