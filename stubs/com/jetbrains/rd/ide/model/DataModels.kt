// Stand-ins for the IDE platform's small data models (not available here), with their marshallers.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

data class RdProjectId(val value: String) {
  companion object : IMarshaller<RdProjectId> {
    override val _type: KClass<RdProjectId> = RdProjectId::class
    override val id: RdId get() = RdId(-4263158931470611027)
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdProjectId(buffer.readString())
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdProjectId) = buffer.writeString(value.value)
  }
}

data class ValuePresentationPart(val text: String) {
  companion object : IMarshaller<ValuePresentationPart> {
    override val _type: KClass<ValuePresentationPart> = ValuePresentationPart::class
    override val id: RdId get() = RdId(7315029624856103349)
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = ValuePresentationPart(buffer.readString())
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ValuePresentationPart) = buffer.writeString(value.text)
  }
}
