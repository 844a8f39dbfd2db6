/*
 * Describes a breakpoint condition attached to a document: the project, the starting expression,
 * the breakpoint's string id and an optional source position. The companion marshaller writes and
 * reads these values as a fixed sequence, preceded by the object's RdId, so that read rebuilds an
 * equal instance with the same id. print and deepClone cover the same four fields.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.ide.model.DocumentExtension
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.SourcePositionBase
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class BreakpointConditionInfo (
  val projectId: RdProjectId,
  val initialExpression: CodeWithMeExpressionModel,
  val breakpointId: String,
  val sourcePosition: SourcePositionBase?
) : DocumentExtension() {
  //companion
  
  companion object : IMarshaller<BreakpointConditionInfo> {
    override val _type: KClass<BreakpointConditionInfo> = BreakpointConditionInfo::class
    /**
     * This fixed id is the type identifier the serializer uses to pick this marshaller for
     * BreakpointConditionInfo values.
     */
    override val id: RdId get() = RdId(6295903809677086309)
    
    @Suppress("UNCHECKED_CAST")
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BreakpointConditionInfo  {
      // The fields are read in the exact order write emits them: id, project, expression,
      // breakpoint id, source position. Any change to one method must be made in the other, or
      // later fields decode from the wrong bytes.
      val _id = RdId.read(buffer)
      val projectId = RdProjectId.read(ctx, buffer)
      val initialExpression = CodeWithMeExpressionModel.read(ctx, buffer)
      val breakpointId = buffer.readString()
      // The position is stored as a null flag followed by a polymorphic value, so a concrete
      // subclass of SourcePositionBase comes back as that subclass and not as the base type.
      val sourcePosition = buffer.readNullable { ctx.serializers.readPolymorphic<SourcePositionBase>(ctx, buffer, SourcePositionBase) }
      // withId attaches the RdId read first, so the rebuilt object keeps the identity it had on
      // the writing side.
      return BreakpointConditionInfo(projectId, initialExpression, breakpointId, sourcePosition).withId(_id)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BreakpointConditionInfo)  {
      value.rdid.write(buffer)
      RdProjectId.write(ctx, buffer, value.projectId)
      CodeWithMeExpressionModel.write(ctx, buffer, value.initialExpression)
      buffer.writeString(value.breakpointId)
      // writePolymorphic records the runtime type along with the data, which is what
      // readPolymorphic relies on when reading.
      buffer.writeNullable(value.sourcePosition) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("BreakpointConditionInfo (")
    printer.indent {
      print("projectId = "); projectId.print(printer); println()
      print("initialExpression = "); initialExpression.print(printer); println()
      print("breakpointId = "); breakpointId.print(printer); println()
      print("sourcePosition = "); sourcePosition.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): BreakpointConditionInfo   {
    // The same field references are reused, so the clone shares its project id, expression and
    // source position objects with the original.
    return BreakpointConditionInfo(
      projectId,
      initialExpression,
      breakpointId,
      sourcePosition
    )
  }
}
