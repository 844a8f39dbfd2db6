/*
 * Carries one group node of a value tree across an rd protocol connection. It holds the group's
 * name, optional comment and icon, two expansion flags, a separator string, and a remote call that
 * returns the group's children on demand. The companion marshaller writes and reads these fields
 * in one fixed order, so read and write must change together. Instances are built either by the
 * marshaller, which supplies a deserialized call and restores the id, or by the public
 * constructor, which creates a fresh call.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.ComputeChildrenArgBase
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ValueEntityModelBase
import com.jetbrains.rd.ide.model.ValueGroupModelBase
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The primary constructor is private because it takes the call object directly. Inside this class
 * only the marshaller and deepClone pass one in; other callers go through the secondary
 * constructor.
 */
class CodeWithMeValueGroupModel private constructor(
    val icon: IconModel?,
    val isAutoExpand: Boolean,
    val isRestoreExpansion: Boolean,
    val separator: String,
    comment: String?,
    name: String,
    _computeChildren: RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>
) : ValueGroupModelBase(
    comment,
    name,
    _computeChildren
)
 {
    
    companion object : IMarshaller<CodeWithMeValueGroupModel> {
        override val _type: KClass<CodeWithMeValueGroupModel> = CodeWithMeValueGroupModel::class
        
        override val id: RdId get() = RdId(8695430740067856029L)
        /**
         * Built once and shared by read and the secondary constructor, so every call's result is a
         * list of polymorphic child entities handled by the same serializer.
         */
        private val __ValueEntityModelBaseListSerializer = AbstractPolymorphic<ValueEntityModelBase>(ValueEntityModelBase.Companion).list()
    
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeValueGroupModel  {
            // Reads fields in the same order write emits them: id, comment, name, call, icon, the
            // two flags, then separator. Any mismatch misreads every field after it.
            val _id = RdId.read(buffer)
            // Nullable values are prefixed with a boolean presence flag, matching writeNullable in
            // write.
            val comment = if (buffer.readBoolean()) buffer.readString() else null
            val name = buffer.readString()
            val _computeChildren = RdCall.read(ctx, buffer, AbstractPolymorphic<ComputeChildrenArgBase>(ComputeChildrenArgBase.Companion), __ValueEntityModelBaseListSerializer)
            val icon = if (buffer.readBoolean()) ctx.serializers.readPolymorphic(ctx, buffer, IconModel) else null
            val isAutoExpand = buffer.readBool()
            val isRestoreExpansion = buffer.readBool()
            val separator = buffer.readString()
            // withId attaches the id that was read first, so the rebuilt model keeps the identity
            // of the one that was written.
            return CodeWithMeValueGroupModel(icon, isAutoExpand, isRestoreExpansion, separator, comment, name, _computeChildren).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeValueGroupModel)  {
            value.rdid.write(buffer)
            buffer.writeNullable(value.comment) { buffer.writeString(it) }
            buffer.writeString(value.name)
            RdCall.write(ctx, buffer, value._computeChildren)
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeBool(value.isAutoExpand)
            buffer.writeBool(value.isRestoreExpansion)
            buffer.writeString(value.separator)
        }
        
        
    }
    
    /**
     * Public constructor for new models. It creates a new call that uses the polymorphic argument
     * serializer and the shared child-list serializer.
     */
    constructor(
        icon: IconModel?,
        isAutoExpand: Boolean,
        isRestoreExpansion: Boolean,
        separator: String,
        comment: String?,
        name: String
    ) : this(
        icon,
        isAutoExpand,
        isRestoreExpansion,
        separator,
        comment,
        name,
        RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>(AbstractPolymorphic<ComputeChildrenArgBase>(ComputeChildrenArgBase.Companion), __ValueEntityModelBaseListSerializer)
    )
    
    override fun print(printer: PrettyPrinter) {
        printer.println("CodeWithMeValueGroupModel (")
        printer.indent {
            print("icon = "); icon.print(printer); println()
            print("isAutoExpand = "); isAutoExpand.print(printer); println()
            print("isRestoreExpansion = "); isRestoreExpansion.print(printer); println()
            print("separator = "); separator.print(printer); println()
            print("comment = "); comment.print(printer); println()
            print("name = "); name.print(printer); println()
            print("computeChildren = "); _computeChildren.print(printer); println()
        }
        printer.print(")")
    }
    /**
     * Reuses the field values as they are and deep-clones only the call, polymorphically.
     */
    override fun deepClone(): CodeWithMeValueGroupModel   {
        return CodeWithMeValueGroupModel(
            icon,
            isAutoExpand,
            isRestoreExpansion,
            separator,
            comment,
            name,
            _computeChildren.deepClonePolymorphic()
        )
    }
}
