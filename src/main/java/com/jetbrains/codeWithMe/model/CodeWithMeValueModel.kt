/*
 * Describes one debugger value that is sent over the rd protocol, adding navigation and pinning
 * flags, optional labels, remote calls and optional properties to the fields of ValueModelBase.
 * The companion marshaller reads and writes the base fields first, then this class's own fields,
 * in one fixed order that both methods must share. The public secondary constructor builds fresh,
 * unbound RdCall and RdOptionalProperty instances, while read and deepClone pass prebuilt ones to
 * the private primary constructor. During construction, both init blocks run: the first sets flags
 * on some members, and the second registers every reactive member as a named bindable child.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.ide.model.ComputeChildrenArgBase
import com.jetbrains.rd.ide.model.ComputeObjectPropertiesArgBase
import com.jetbrains.rd.ide.model.ValueEntityModelBase
import com.jetbrains.rd.ide.model.ValueModelBase
import com.jetbrains.rd.ide.model.ValuePropertiesModelBase
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The private primary constructor takes this class's own members first and the base-class members
 * last, which is a different order from the wire layout. Callers must match parameters by
 * position, not by the order they are read. Only the reactive members are stored in underscore
 * fields, and public getters expose them further down.
 */
class CodeWithMeValueModel private constructor(
    private val _canNavigateToTypeSource: RdOptionalProperty<Boolean>,
    val canNavigateToSource: Boolean,
    val canBePinned: Boolean,
    val isPinned: Boolean?,
    val customMemberName: String?,
    val customParentTag: String?,
    val tag: String?,
    private val _computeChildrenLive: RdCall<ComputeChildrenArgBase, CodeWithMeChildrenListLive>,
    private val _computeObjectPropertiesLive: RdCall<Unit, LiveProperties>,
    private val _computeSourcePosition: RdCall<Unit, CodeWithMeSourcePositionModel?>,
    private val _computeTypeSourcePosition: RdCall<Unit, CodeWithMeSourcePositionModel?>,
    private val _setValue: RdCall<String, Unit>,
    private val _getInitialValueEditorText: RdCall<Unit, String?>,
    private val _inlineDebuggerDataCallback: RdOptionalProperty<CWMInlineDebuggerDataCallback>,
    private val _markValue: RdCall<Int, Unit>,
    private val _unmarkValue: RdCall<Int, Unit>,
    private val _calculateEvaluationExpression: RdCall<Unit, String?>,
    private val _fullValueEvaluator: RdOptionalProperty<FullValueEvaluator>,
    properties: ValuePropertiesModelBase?,
    _computeObjectProperties: RdCall<ComputeObjectPropertiesArgBase, ValuePropertiesModelBase>,
    name: String,
    _computeChildren: RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>
) : ValueModelBase(properties, _computeObjectProperties, name, _computeChildren) {
    //companion
    
    companion object : IMarshaller<CodeWithMeValueModel> {
        /**
         * This is the runtime class that the marshaller reports it handles, which ties this
         * companion to CodeWithMeValueModel for polymorphic serialization.
         */
        override val _type: KClass<CodeWithMeValueModel> = CodeWithMeValueModel::class
        
        /**
         * This is a fixed literal type id, returned on every access, that identifies this type to
         * the serializer registry. Both ends must agree on it, so it must not be changed on its
         * own.
         */
        override val id: RdId get() = RdId(-619268106838641514L)
        
        /**
         * The suppression covers the generic polymorphic reads below. read rebuilds the model by
         * reading every field in exactly the order that write emits them, then calls the private
         * constructor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeValueModel  {
            // The entity id comes first on the wire, and it is attached to the new instance
            // through withId only after all other fields have been read.
            val id = RdId.read(buffer)
            // A presence boolean comes before the optional properties, and the polymorphic value
            // is read only when the boolean is true. This matches writeNullable in write.
            val properties = if (buffer.readBoolean()) ctx.serializers.readPolymorphic<ValuePropertiesModelBase>(ctx, buffer, ValuePropertiesModelBase.Companion) else null
            // The base-class calls are read with polymorphic marshallers for both the argument and
            // the result, so subclasses of the base argument and result types can pass through
            // them.
            val computeObjectProperties = RdCall.read(ctx, buffer, AbstractPolymorphic<ComputeObjectPropertiesArgBase>(ComputeObjectPropertiesArgBase), AbstractPolymorphic<ValuePropertiesModelBase>(ValuePropertiesModelBase))
            val name = buffer.readString()
            // The children result is a list of polymorphic ValueEntityModelBase, decoded by the
            // shared list serializer from the bottom of the companion.
            val computeChildren = RdCall.read(ctx, buffer, AbstractPolymorphic<ComputeChildrenArgBase>(ComputeChildrenArgBase), __ValueEntityModelBaseListSerializer)
            // The base-class fields end here, and this class's own fields start. Any new base
            // field would have to be placed before this point in both read and write.
            val canNavigateToTypeSource = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val canNavigateToSource = buffer.readBool()
            val canBePinned = buffer.readBool()
            // isPinned is read as a presence flag followed by the boolean itself. For example,
            // bytes for true then false give isPinned = false, while a first byte of false gives
            // null and reads nothing more.
            val isPinned = if (buffer.readBoolean()) buffer.readBool() else null
            val customMemberName = if (buffer.readBoolean()) buffer.readString() else null
            val customParentTag = if (buffer.readBoolean()) buffer.readString() else null
            val tag = if (buffer.readBoolean()) buffer.readString() else null
            // The live variants use concrete result marshallers instead of polymorphic ones,
            // unlike the base-class calls above.
            val computeChildrenLive = RdCall.read(ctx, buffer, AbstractPolymorphic<ComputeChildrenArgBase>(ComputeChildrenArgBase), CodeWithMeChildrenListLive)
            val computeObjectPropertiesLive = RdCall.read(ctx, buffer, FrameworkMarshallers.Void, LiveProperties)
            // Both source-position calls use the shared nullable serializer, so either call may
            // answer with no position.
            val computeSourcePosition = RdCall.read(ctx, buffer, FrameworkMarshallers.Void, __CodeWithMeSourcePositionModelNullableSerializer)
            val computeTypeSourcePosition = RdCall.read(ctx, buffer, FrameworkMarshallers.Void, __CodeWithMeSourcePositionModelNullableSerializer)
            // setValue sends a String and returns nothing, using the Void marshaller for the
            // result.
            val setValue = RdCall.read(ctx, buffer, FrameworkMarshallers.String, FrameworkMarshallers.Void)
            val getInitialValueEditorText = RdCall.read(ctx, buffer, FrameworkMarshallers.Void, __StringNullableSerializer)
            val inlineDebuggerDataCallback = RdOptionalProperty.read(ctx, buffer, CWMInlineDebuggerDataCallback)
            // markValue and unmarkValue take an Int argument each and are read one after the other
            // in the same order as in write.
            val markValue = RdCall.read(ctx, buffer, FrameworkMarshallers.Int, FrameworkMarshallers.Void)
            val unmarkValue = RdCall.read(ctx, buffer, FrameworkMarshallers.Int, FrameworkMarshallers.Void)
            val calculateEvaluationExpression = RdCall.read(ctx, buffer, FrameworkMarshallers.Void, __StringNullableSerializer)
            // fullValueEvaluator is the last field on the wire, and the read must end here to stay
            // aligned with write.
            val fullValueEvaluator = RdOptionalProperty.read(ctx, buffer, FullValueEvaluator)
            // The arguments are reordered to match the constructor signature, not the read order.
            // withId gives the rebuilt model the id that was read at the start.
            return CodeWithMeValueModel(canNavigateToTypeSource, canNavigateToSource, canBePinned, isPinned, customMemberName, customParentTag, tag, computeChildrenLive, computeObjectPropertiesLive, computeSourcePosition, computeTypeSourcePosition, setValue, getInitialValueEditorText, inlineDebuggerDataCallback, markValue, unmarkValue, calculateEvaluationExpression, fullValueEvaluator, properties, computeObjectProperties, name, computeChildren).withId(id)
        }
        
        /**
         * write must emit fields in exactly the sequence that read consumes them. Moving, adding
         * or removing a line here without the same change in read shifts every later field and
         * corrupts decoding.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeValueModel)  {
            // The entity id is written first so that read can restore it with withId.
            value.rdid.write(buffer)
            // writeNullable writes a presence flag and then calls the lambda only for a non-null
            // value. This produces the layout that read expects.
            buffer.writeNullable(value.properties) {ctx.serializers.writePolymorphic(ctx, buffer, it)}
            RdCall.write(ctx, buffer, value._computeObjectProperties)
            buffer.writeString(value.name)
            RdCall.write(ctx, buffer, value._computeChildren)
            // The optional property is written from its private field, while the calls below are
            // written through their public getters. Both give the same backing objects.
            RdOptionalProperty.write(ctx, buffer, value._canNavigateToTypeSource)
            buffer.writeBool(value.canNavigateToSource)
            buffer.writeBool(value.canBePinned)
            // The nullable boolean and the three nullable strings use the same flag-then-value
            // layout as properties.
            buffer.writeNullable(value.isPinned) {buffer.writeBool(it)}
            buffer.writeNullable(value.customMemberName) {buffer.writeString(it)}
            buffer.writeNullable(value.customParentTag) {buffer.writeString(it)}
            buffer.writeNullable(value.tag) {buffer.writeString(it)}
            // The live children call is written right after tag, matching its place in read.
            RdCall.write(ctx, buffer, value.computeChildrenLive)
            RdCall.write(ctx, buffer, value.computeObjectPropertiesLive)
            RdCall.write(ctx, buffer, value.computeSourcePosition)
            RdCall.write(ctx, buffer, value.computeTypeSourcePosition)
            RdCall.write(ctx, buffer, value.setValue)
            RdCall.write(ctx, buffer, value.getInitialValueEditorText)
            RdOptionalProperty.write(ctx, buffer, value._inlineDebuggerDataCallback)
            RdCall.write(ctx, buffer, value.markValue)
            RdCall.write(ctx, buffer, value.unmarkValue)
            RdCall.write(ctx, buffer, value.calculateEvaluationExpression)
            // The evaluator property closes the record, as it does in read.
            RdOptionalProperty.write(ctx, buffer, value._fullValueEvaluator)
        }
        
        /**
         * These serializers are created once in the companion and shared by read and the secondary
         * constructor, so every instance uses the same marshaller objects.
         */
        private val __CodeWithMeSourcePositionModelNullableSerializer = CodeWithMeSourcePositionModel.nullable()
        private val __StringNullableSerializer = FrameworkMarshallers.String.nullable()
        /**
         * This wraps the polymorphic element marshaller in a list marshaller for the base children
         * call.
         */
        private val __ValueEntityModelBaseListSerializer = AbstractPolymorphic(ValueEntityModelBase).list()
    }
    //fields
    val canNavigateToTypeSource: IOptProperty<Boolean> get() = _canNavigateToTypeSource
    /**
     * Each getter returns the private backing member directly. Optional properties are exposed
     * only as IOptProperty, while calls are exposed as the RdCall itself.
     */
    val computeChildrenLive: RdCall<ComputeChildrenArgBase, CodeWithMeChildrenListLive> get() = _computeChildrenLive
    val computeObjectPropertiesLive: RdCall<Unit, LiveProperties> get() = _computeObjectPropertiesLive
    val computeSourcePosition: RdCall<Unit, CodeWithMeSourcePositionModel?> get() = _computeSourcePosition
    val computeTypeSourcePosition: RdCall<Unit, CodeWithMeSourcePositionModel?> get() = _computeTypeSourcePosition
    val setValue: RdCall<String, Unit> get() = _setValue
    val getInitialValueEditorText: RdCall<Unit, String?> get() = _getInitialValueEditorText
    val inlineDebuggerDataCallback: IOptProperty<CWMInlineDebuggerDataCallback> get() = _inlineDebuggerDataCallback
    val markValue: RdCall<Int, Unit> get() = _markValue
    val unmarkValue: RdCall<Int, Unit> get() = _unmarkValue
    val calculateEvaluationExpression: RdCall<Unit, String?> get() = _calculateEvaluationExpression
    val fullValueEvaluator: IOptProperty<FullValueEvaluator> get() = _fullValueEvaluator
    //initializer
    init {
        // This block runs during construction, so these flags are already set before any bind.
        // Only the two source-position calls are marked async, and the other calls keep their
        // default.
        _canNavigateToTypeSource.optimizeNested = true
        _computeSourcePosition.async = true
        _computeTypeSourcePosition.async = true
    }
    
    /**
     * Only the twelve reactive members are registered, under their public names. The plain
     * booleans and strings are not registered because they travel inside the serialized record.
     * Any new reactive member needs an entry here alongside read, write, print and deepClone.
     */
    init {
        bindableChildren.add("canNavigateToTypeSource" to _canNavigateToTypeSource)
        bindableChildren.add("computeChildrenLive" to _computeChildrenLive)
        bindableChildren.add("computeObjectPropertiesLive" to _computeObjectPropertiesLive)
        bindableChildren.add("computeSourcePosition" to _computeSourcePosition)
        bindableChildren.add("computeTypeSourcePosition" to _computeTypeSourcePosition)
        bindableChildren.add("setValue" to _setValue)
        bindableChildren.add("getInitialValueEditorText" to _getInitialValueEditorText)
        bindableChildren.add("inlineDebuggerDataCallback" to _inlineDebuggerDataCallback)
        bindableChildren.add("markValue" to _markValue)
        bindableChildren.add("unmarkValue" to _unmarkValue)
        bindableChildren.add("calculateEvaluationExpression" to _calculateEvaluationExpression)
        bindableChildren.add("fullValueEvaluator" to _fullValueEvaluator)
    }
    
    //secondary constructor
    constructor(
        canNavigateToSource: Boolean,
        canBePinned: Boolean,
        isPinned: Boolean?,
        customMemberName: String?,
        customParentTag: String?,
        tag: String?,
        properties: ValuePropertiesModelBase?,
        name: String
    ) : this(
        RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
        canNavigateToSource,
        canBePinned,
        isPinned,
        customMemberName,
        customParentTag,
        tag,
        RdCall<ComputeChildrenArgBase, CodeWithMeChildrenListLive>(
            AbstractPolymorphic<ComputeChildrenArgBase>(ComputeChildrenArgBase),
            CodeWithMeChildrenListLive
        ),
        RdCall<Unit, LiveProperties>(
            FrameworkMarshallers.Void,
            LiveProperties
        ),
        RdCall<Unit, CodeWithMeSourcePositionModel?>(
            FrameworkMarshallers.Void,
            __CodeWithMeSourcePositionModelNullableSerializer
        ),
        RdCall<Unit, CodeWithMeSourcePositionModel?>(
            FrameworkMarshallers.Void,
            __CodeWithMeSourcePositionModelNullableSerializer
        ),
        RdCall<String, Unit>(
            FrameworkMarshallers.String,
            FrameworkMarshallers.Void
        ),
        RdCall<Unit, String?>(
            FrameworkMarshallers.Void,
            __StringNullableSerializer
        ),
        RdOptionalProperty<CWMInlineDebuggerDataCallback>(CWMInlineDebuggerDataCallback),
        RdCall<Int, Unit>(
            FrameworkMarshallers.Int,
            FrameworkMarshallers.Void
        ),
        RdCall<Int, Unit>(
            FrameworkMarshallers.Int,
            FrameworkMarshallers.Void
        ),
        RdCall<Unit, String?>(
            FrameworkMarshallers.Void,
            __StringNullableSerializer
        ),
        RdOptionalProperty<FullValueEvaluator>(FullValueEvaluator),
        properties,
        RdCall<ComputeObjectPropertiesArgBase, ValuePropertiesModelBase>(
            AbstractPolymorphic<ComputeObjectPropertiesArgBase>(ComputeObjectPropertiesArgBase),
            AbstractPolymorphic<ValuePropertiesModelBase>(ValuePropertiesModelBase)
        ),
        name,
        RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>(
            AbstractPolymorphic<ComputeChildrenArgBase>(ComputeChildrenArgBase),
            __ValueEntityModelBaseListSerializer
        )
    )
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // print lists every member, including the base-class ones, inside an indented block.
        printer.println("CodeWithMeValueModel (")
        printer.indent {
            // Reactive members are printed through their own print methods, and the plain fields
            // use the print extension for ordinary values.
            print("canNavigateToTypeSource = "); _canNavigateToTypeSource.print(printer); println()
            print("canNavigateToSource = "); canNavigateToSource.print(printer); println()
            print("canBePinned = "); canBePinned.print(printer); println()
            print("isPinned = "); isPinned.print(printer); println()
            print("customMemberName = "); customMemberName.print(printer); println()
            print("customParentTag = "); customParentTag.print(printer); println()
            print("tag = "); tag.print(printer); println()
            print("computeChildrenLive = "); _computeChildrenLive.print(printer); println()
            print("computeObjectPropertiesLive = "); _computeObjectPropertiesLive.print(printer); println()
            print("computeSourcePosition = "); _computeSourcePosition.print(printer); println()
            print("computeTypeSourcePosition = "); _computeTypeSourcePosition.print(printer); println()
            print("setValue = "); _setValue.print(printer); println()
            print("getInitialValueEditorText = "); _getInitialValueEditorText.print(printer); println()
            print("inlineDebuggerDataCallback = "); _inlineDebuggerDataCallback.print(printer); println()
            print("markValue = "); _markValue.print(printer); println()
            print("unmarkValue = "); _unmarkValue.print(printer); println()
            print("calculateEvaluationExpression = "); _calculateEvaluationExpression.print(printer); println()
            print("fullValueEvaluator = "); _fullValueEvaluator.print(printer); println()
            // properties is printed as a plain nullable value and not as a reactive member.
            print("properties = "); properties.print(printer); println()
            print("computeObjectProperties = "); _computeObjectProperties.print(printer); println()
            print("name = "); name.print(printer); println()
            print("computeChildren = "); _computeChildren.print(printer); println()
        }
        // The closing parenthesis is printed without a newline, which leaves the caller to end the
        // line.
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): CodeWithMeValueModel   {
        // Reactive members are deep-cloned, while the flags, strings, name and properties are
        // passed by reference. The clone is built through the private constructor without withId,
        // so it does not carry the original's id.
        return CodeWithMeValueModel(
            _canNavigateToTypeSource.deepClonePolymorphic(),
            canNavigateToSource,
            canBePinned,
            isPinned,
            customMemberName,
            customParentTag,
            tag,
            _computeChildrenLive.deepClonePolymorphic(),
            _computeObjectPropertiesLive.deepClonePolymorphic(),
            _computeSourcePosition.deepClonePolymorphic(),
            _computeTypeSourcePosition.deepClonePolymorphic(),
            _setValue.deepClonePolymorphic(),
            _getInitialValueEditorText.deepClonePolymorphic(),
            _inlineDebuggerDataCallback.deepClonePolymorphic(),
            _markValue.deepClonePolymorphic(),
            _unmarkValue.deepClonePolymorphic(),
            _calculateEvaluationExpression.deepClonePolymorphic(),
            _fullValueEvaluator.deepClonePolymorphic(),
            properties,
            _computeObjectProperties.deepClonePolymorphic(),
            name,
            _computeChildren.deepClonePolymorphic()
        )
    }
}
