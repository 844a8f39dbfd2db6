/*
 * Describes how one value is presented: its type text, a list of presentation parts, whether it
 * has children, an optional icon, an optional integer marker, and a flag for whether it can be
 * marked. It is a plain data object with no rd id. The companion marshaller serializes the
 * base-class fields first and then the added ones. The equals, hashCode and toString methods all
 * cover the same six fields.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ValuePresentationPart
import com.jetbrains.rd.ide.model.ValuePropertiesModelBase
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class CodeWithMeValuePropertiesModel (
    val icon: IconModel?,
    val valueMarker: Int?,
    val canMarkValue: Boolean,
    type: String?,
    value: List<ValuePresentationPart>,
    hasChildren: Boolean
) : ValuePropertiesModelBase(
    type,
    value,
    hasChildren
)
 {
    
    companion object : IMarshaller<CodeWithMeValuePropertiesModel> {
        override val _type: KClass<CodeWithMeValuePropertiesModel> = CodeWithMeValuePropertiesModel::class
        
        override val id: RdId get() = RdId(-9038951832513471773L)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeValuePropertiesModel  {
            // Wire order is type, value parts, hasChildren, then icon, valueMarker, canMarkValue;
            // it must match write field for field.
            val type = if (buffer.readBoolean()) buffer.readString() else null
            val value = buffer.readList { ValuePresentationPart.read(ctx, buffer) }
            val hasChildren = buffer.readBool()
            // The icon is read polymorphically through the context's serializers, after its
            // presence flag.
            val icon = if (buffer.readBoolean()) ctx.serializers.readPolymorphic(ctx, buffer, IconModel) else null
            val valueMarker = if (buffer.readBoolean()) buffer.readInt() else null
            val canMarkValue = buffer.readBool()
            return CodeWithMeValuePropertiesModel(icon, valueMarker, canMarkValue, type, value, hasChildren)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeValuePropertiesModel)  {
            buffer.writeNullable(value.type) { buffer.writeString(it) }
            // Each part goes through ValuePresentationPart.write, matching
            // ValuePresentationPart.read in read.
            buffer.writeList(value.value) { v -> ValuePresentationPart.write(ctx, buffer, v) }
            buffer.writeBool(value.hasChildren)
            buffer.writeNullable(value.icon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeNullable(value.valueMarker) { buffer.writeInt(it) }
            buffer.writeBool(value.canMarkValue)
        }
        
        
    }
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Exact class comparison means an instance of a subclass is never equal to an instance of
        // this class, which keeps equals symmetric.
        if (other == null || other::class != this::class) return false
        
        other as CodeWithMeValuePropertiesModel
        
        if (icon != other.icon) return false
        if (valueMarker != other.valueMarker) return false
        if (canMarkValue != other.canMarkValue) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (hasChildren != other.hasChildren) return false
        
        return true
    }
    override fun hashCode(): Int  {
        // Folds the six fields in the order equals compares them, with multiplier 31 and 0 for
        // null. Example: icon and valueMarker null leave 0, then canMarkValue false adds Boolean's
        // hash 1237, so __r is 1237 before type is folded in.
        var __r = 0
        __r = __r*31 + (icon?.hashCode() ?: 0)
        __r = __r*31 + (valueMarker?.hashCode() ?: 0)
        __r = __r*31 + canMarkValue.hashCode()
        __r = __r*31 + (type?.hashCode() ?: 0)
        __r = __r*31 + value.hashCode()
        __r = __r*31 + hasChildren.hashCode()
        return __r
    }
    /**
     * Lists the fields in constructor order, not the wire order used by the marshaller.
     */
    override fun print(printer: PrettyPrinter) {
        printer.println("CodeWithMeValuePropertiesModel (")
        printer.indent {
            print("icon = "); icon.print(printer); println()
            print("valueMarker = "); valueMarker.print(printer); println()
            print("canMarkValue = "); canMarkValue.print(printer); println()
            print("type = "); type.print(printer); println()
            print("value = "); value.print(printer); println()
            print("hasChildren = "); hasChildren.print(printer); println()
        }
        printer.print(")")
    }
    override fun toString(): String  {
        // Renders the multi-line print output on a single line.
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
