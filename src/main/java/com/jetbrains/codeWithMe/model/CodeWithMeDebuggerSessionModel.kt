/*
 * Defines a debugger-session model whose state is shared between two ends through the rd reactive
 * framework, and its binary marshaller. The model holds two kinds of data. Plain values, such as
 * names, ids and flags, are fixed at construction. Reactive members, meaning optional properties
 * and signals, are flagged and registered as bindable children in three init blocks. The public
 * constructor creates fresh reactive members. The companion's read rebuilds them from a buffer,
 * and deepClone copies them, all through the private constructor. The write and read methods must
 * handle the fields in exactly the same order and with the same marshallers, or every field after
 * a mismatch is decoded wrongly.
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
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.DebuggerActionModelBase
import com.jetbrains.rd.ide.model.DebuggerSessionModelBase
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.SuspendContextModelBase
import com.jetbrains.rd.util.reactive.IAsyncSignal
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

import kotlin.reflect.KClass

/**
 * The private constructor takes every field, including the reactive ones, so that the secondary
 * constructor, read and deepClone can each supply their own instances. The last two arguments are
 * passed to DebuggerSessionModelBase and reappear in this class as _suspendContext and
 * _debuggerAction.
 */
class CodeWithMeDebuggerSessionModel private constructor(
    val sessionName: String,
    val sessionIcon: IconModel?,
    val executionId: Long,
    val testFramework: String,
    val idBased: Boolean,
    val uniqueID: String,
    val globalSessionId: Long,
    val startCommandId: Int?,
    val runnerLayoutUiModel: RunnerLayoutUiModel?,
    val processId: Int,
    val contentToolWindowId: String?,
    val externalSystemInfo: ExternalSystemInfo?,
    val consoleInfo: ConsoleInfo,
    val extraActions: List<ActionRegistrationModel>,
    val additionalActions: AdditionalActions,
    private val _isPauseSupported: RdOptionalProperty<Boolean>,
    val additionalSessionTabs: AdditionalSessionTabs,
    private val _guestInput: RdSignal<String>,
    private val _breakpointPresentationUpdated: RdSignal<BreakpointPresentationUpdatedArgs>,
    val portForwarding: SessionPortForwarding?,
    private val _areBreakpointsMuted: RdOptionalProperty<Boolean>,
    private val _currentFrame: RdOptionalProperty<Int>,
    private val _changeFrame: RdSignal<Int>,
    private val _settingsChanged: RdSignal<Unit>,
    private val _selectedLocals: RdOptionalProperty<List<List<String>>>,
    val allowFramesViewCustomization: Boolean,
    val defaultFramesViewKey: String?,
    val showNewDebuggerUi: Boolean,
    _suspendContext: RdProperty<SuspendContextModelBase?>,
    _debuggerAction: RdSignal<DebuggerActionModelBase>
) : DebuggerSessionModelBase(
    _suspendContext,
    _debuggerAction
) {

    //fields
    val isPauseSupported: IOptProperty<Boolean> get() = _isPauseSupported
    /**
     * Each public view exposes a private reactive member through a narrower interface. The members
     * flagged async in the second init block are guestInput, areBreakpointsMuted, currentFrame,
     * changeFrame and settingsChanged, and the signals among them are typed IAsyncSignal here.
     */
    val guestInput: IAsyncSignal<String> get() = _guestInput
    /**
     * This is the only signal left unflagged as async, so it is exposed as a plain ISignal.
     */
    val breakpointPresentationUpdated: ISignal<BreakpointPresentationUpdatedArgs> get() = _breakpointPresentationUpdated
    val areBreakpointsMuted: IOptProperty<Boolean> get() = _areBreakpointsMuted
    val currentFrame: IOptProperty<Int> get() = _currentFrame
    val changeFrame: IAsyncSignal<Int> get() = _changeFrame
    val settingsChanged: IAsyncSignal<Unit> get() = _settingsChanged
    /**
     * The value is a list of string lists, for example [["a","b"],["c"]], which is carried by
     * __StringListListSerializer.
     */
    val selectedLocals: IOptProperty<List<List<String>>> get() = _selectedLocals
    //initializer
    init {
        // Only the four optional properties get optimizeNested. Init blocks run in declaration
        // order after the base constructor, so these flags are set before any child is registered
        // below.
        _isPauseSupported.optimizeNested = true
        _areBreakpointsMuted.optimizeNested = true
        _currentFrame.optimizeNested = true
        _selectedLocals.optimizeNested = true
    }
    
    init {
        // Two of the five members flagged here, areBreakpointsMuted and currentFrame, are
        // properties rather than signals.
        _guestInput.async = true
        _areBreakpointsMuted.async = true
        _currentFrame.async = true
        _changeFrame.async = true
        _settingsChanged.async = true
    }
    
    init {
        // Each reactive or nested model member is registered under a name. That gives it a place
        // in the model's child hierarchy when the model is bound.
        @Suppress("LeakingThis")
        bindableChildren.add("runnerLayoutUiModel" to runnerLayoutUiModel)
        @Suppress("LeakingThis")
        bindableChildren.add("consoleInfo" to consoleInfo)
        @Suppress("LeakingThis")
        bindableChildren.add("isPauseSupported" to _isPauseSupported)
        @Suppress("LeakingThis")
        bindableChildren.add("additionalSessionTabs" to additionalSessionTabs)
        @Suppress("LeakingThis")
        bindableChildren.add("guestInput" to _guestInput)
        @Suppress("LeakingThis")
        bindableChildren.add("breakpointPresentationUpdated" to _breakpointPresentationUpdated)
        // portForwarding is nullable too, and it is registered in the same way as
        // runnerLayoutUiModel.
        @Suppress("LeakingThis")
        bindableChildren.add("portForwarding" to portForwarding)
        @Suppress("LeakingThis")
        bindableChildren.add("areBreakpointsMuted" to _areBreakpointsMuted)
        @Suppress("LeakingThis")
        bindableChildren.add("currentFrame" to _currentFrame)
        @Suppress("LeakingThis")
        bindableChildren.add("changeFrame" to _changeFrame)
        @Suppress("LeakingThis")
        bindableChildren.add("settingsChanged" to _settingsChanged)
        // Plain values such as sessionName, and the lists extraActions and additionalActions, are
        // not registered as children. Neither are the base class's suspendContext and
        // debuggerAction, which are not added here.
        @Suppress("LeakingThis")
        bindableChildren.add("selectedLocals" to _selectedLocals)
    }
    //secondary constructor
    constructor(
        sessionName: String,
        sessionIcon: IconModel?,
        executionId: Long,
        testFramework: String,
        idBased: Boolean,
        uniqueID: String,
        globalSessionId: Long,
        startCommandId: Int?,
        runnerLayoutUiModel: RunnerLayoutUiModel?,
        processId: Int,
        contentToolWindowId: String?,
        externalSystemInfo: ExternalSystemInfo?,
        consoleInfo: ConsoleInfo,
        extraActions: List<ActionRegistrationModel>,
        additionalActions: AdditionalActions,
        portForwarding: SessionPortForwarding?,
        allowFramesViewCustomization: Boolean,
        defaultFramesViewKey: String?,
        showNewDebuggerUi: Boolean
    ) : this(
        sessionName,
        sessionIcon,
        executionId,
        testFramework,
        idBased,
        uniqueID,
        globalSessionId,
        startCommandId,
        runnerLayoutUiModel,
        processId,
        contentToolWindowId,
        externalSystemInfo,
        consoleInfo,
        extraActions,
        additionalActions,
        RdOptionalProperty(FrameworkMarshallers.Bool),
        AdditionalSessionTabs(),
        RdSignal(FrameworkMarshallers.String),
        RdSignal(BreakpointPresentationUpdatedArgs),
        portForwarding,
        RdOptionalProperty(FrameworkMarshallers.Bool),
        RdOptionalProperty(FrameworkMarshallers.Int),
        RdSignal(FrameworkMarshallers.Int),
        RdSignal(FrameworkMarshallers.Void),
        RdOptionalProperty(CodeWithMeDebuggerSessionModel.__StringListListSerializer),
        allowFramesViewCustomization,
        defaultFramesViewKey,
        showNewDebuggerUi,
        RdProperty(null, CodeWithMeDebuggerSessionModel.__SuspendContextModelBaseNullableSerializer),
        RdSignal(AbstractPolymorphic(DebuggerActionModelBase))
    )
    //pretty print
    override fun print(printer: PrettyPrinter) {
        // The printed order differs from the wire order. Here suspendContext and debuggerAction
        // come last, but write puts them right after the id. Reordering these lines therefore has
        // no effect on serialization.
        printer.println("CodeWithMeDebuggerSessionModel (")
        // Inside indent, print and println go to the same printer, so each field appears on its
        // own indented line between the opening "CodeWithMeDebuggerSessionModel (" line and the
        // closing ")".
        printer.indent {
            print("sessionName = "); sessionName.print(printer); println()
            print("sessionIcon = "); sessionIcon.print(printer); println()
            print("executionId = "); executionId.print(printer); println()
            print("testFramework = "); testFramework.print(printer); println()
            print("idBased = "); idBased.print(printer); println()
            print("uniqueID = "); uniqueID.print(printer); println()
            print("globalSessionId = "); globalSessionId.print(printer); println()
            print("startCommandId = "); startCommandId.print(printer); println()
            print("runnerLayoutUiModel = "); runnerLayoutUiModel.print(printer); println()
            print("processId = "); processId.print(printer); println()
            print("contentToolWindowId = "); contentToolWindowId.print(printer); println()
            print("externalSystemInfo = "); externalSystemInfo.print(printer); println()
            print("consoleInfo = "); consoleInfo.print(printer); println()
            print("extraActions = "); extraActions.print(printer); println()
            print("additionalActions = "); additionalActions.print(printer); println()
            // Reactive members are printed through their own print, not by reading a value, so an
            // optional property with no value set can still be printed.
            print("isPauseSupported = "); _isPauseSupported.print(printer); println()
            print("additionalSessionTabs = "); additionalSessionTabs.print(printer); println()
            print("guestInput = "); _guestInput.print(printer); println()
            print("breakpointPresentationUpdated = "); _breakpointPresentationUpdated.print(printer); println()
            print("portForwarding = "); portForwarding.print(printer); println()
            print("areBreakpointsMuted = "); _areBreakpointsMuted.print(printer); println()
            print("currentFrame = "); _currentFrame.print(printer); println()
            print("changeFrame = "); _changeFrame.print(printer); println()
            print("settingsChanged = "); _settingsChanged.print(printer); println()
            print("selectedLocals = "); _selectedLocals.print(printer); println()
            print("allowFramesViewCustomization = "); allowFramesViewCustomization.print(printer); println()
            print("defaultFramesViewKey = "); defaultFramesViewKey.print(printer); println()
            print("showNewDebuggerUi = "); showNewDebuggerUi.print(printer); println()
            // _suspendContext and _debuggerAction are inherited from DebuggerSessionModelBase,
            // which received them from the constructor.
            print("suspendContext = "); _suspendContext.print(printer); println()
            print("debuggerAction = "); _debuggerAction.print(printer); println()
        }
        // The closing parenthesis is printed without a newline, which leaves the caller to end the
        // line.
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): CodeWithMeDebuggerSessionModel   {
        // Nested models and reactive members are cloned through deepClonePolymorphic. The other
        // arguments are passed by reference, so the clone shares objects such as the extraActions
        // list, sessionIcon, externalSystemInfo and additionalActions with the original. Unlike
        // read, this call does not apply withId.
        return CodeWithMeDebuggerSessionModel(
            sessionName,
            sessionIcon,
            executionId,
            testFramework,
            idBased,
            uniqueID,
            globalSessionId,
            startCommandId,
            runnerLayoutUiModel.deepClonePolymorphic(),
            processId,
            contentToolWindowId,
            externalSystemInfo,
            consoleInfo.deepClonePolymorphic(),
            extraActions,
            additionalActions,
            _isPauseSupported.deepClonePolymorphic(),
            additionalSessionTabs.deepClonePolymorphic(),
            _guestInput.deepClonePolymorphic(),
            _breakpointPresentationUpdated.deepClonePolymorphic(),
            portForwarding.deepClonePolymorphic(),
            _areBreakpointsMuted.deepClonePolymorphic(),
            _currentFrame.deepClonePolymorphic(),
            _changeFrame.deepClonePolymorphic(),
            _settingsChanged.deepClonePolymorphic(),
            _selectedLocals.deepClonePolymorphic(),
            allowFramesViewCustomization,
            defaultFramesViewKey,
            showNewDebuggerUi,
            _suspendContext.deepClonePolymorphic(),
            _debuggerAction.deepClonePolymorphic()
        )
    }
    //companion
    
    companion object : IMarshaller<CodeWithMeDebuggerSessionModel> {
        /**
         * The companion object is the marshaller for this model, and other code can refer to it by
         * the class name, as is done for RunnerLayoutUiModel.read.
         */
        override val _type: KClass<CodeWithMeDebuggerSessionModel> = CodeWithMeDebuggerSessionModel::class
        
        /**
         * The getter returns a new RdId built from the same constant on every call, so every
         * access yields an equal id.
         */
        override val id: RdId get() = RdId(-1875523970221198382)
        
        /**
         * This builds a string marshaller, wrapped in list twice, giving the List<List<String>>
         * type used by selectedLocals.
         */
        private val __StringListListSerializer = FrameworkMarshallers.String.list().list()
        
        /**
         * Suspend contexts are written polymorphically, so subclasses of SuspendContextModelBase
         * keep their concrete type. The nullable wrapper matches the property's initial null in
         * the secondary constructor.
         */
        private val __SuspendContextModelBaseNullableSerializer =
            AbstractPolymorphic(SuspendContextModelBase).nullable()
        
        /**
         * This method reads fields in the same sequence that write emits them, starting with the
         * id and the two base-class members. It then passes the values to the private constructor
         * in constructor order, which differs from read order.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeDebuggerSessionModel  {
            // The id is read first but applied last, through withId, after the model has been
            // constructed.
            val _id = RdId.read(buffer)
            val _suspendContext = RdProperty.read(ctx, buffer, CodeWithMeDebuggerSessionModel.__SuspendContextModelBaseNullableSerializer)
            // A new AbstractPolymorphic wrapper is created here on each read, while the secondary
            // constructor builds its own for the same signal.
            val _debuggerAction = RdSignal.read(ctx, buffer, AbstractPolymorphic(DebuggerActionModelBase))
            val sessionName = buffer.readString()
            // IconModel is read through the context's polymorphic serializers rather than a fixed
            // marshaller, so the concrete icon type has to be registered with ctx.serializers.
            val sessionIcon = buffer.readNullable<IconModel> { ctx.serializers.readPolymorphic(ctx, buffer, IconModel) }
            val executionId = buffer.readLong()
            val testFramework = buffer.readString()
            val idBased = buffer.readBool()
            val uniqueID = buffer.readString()
            val globalSessionId = buffer.readLong()
            // A nullable Int such as startCommandId goes through readNullable, and the lambda runs
            // only when a value is present.
            val startCommandId = buffer.readNullable<Int> { buffer.readInt() }
            val runnerLayoutUiModel = buffer.readNullable<RunnerLayoutUiModel> { RunnerLayoutUiModel.read(ctx, buffer) }
            val processId = buffer.readInt()
            val contentToolWindowId = buffer.readNullable<String> { buffer.readString() }
            val externalSystemInfo = buffer.readNullable<ExternalSystemInfo> { ExternalSystemInfo.read(ctx, buffer) }
            // consoleInfo and additionalActions are non-null and read directly, while their
            // neighbours runnerLayoutUiModel, externalSystemInfo and portForwarding go through
            // readNullable.
            val consoleInfo = ConsoleInfo.read(ctx, buffer)
            // Each element of extraActions is read polymorphically as an ActionRegistrationModel,
            // so an empty list reads back as an empty list.
            val extraActions = buffer.readList { ctx.serializers.readPolymorphic(ctx, buffer, ActionRegistrationModel) }
            val additionalActions = AdditionalActions.read(ctx, buffer)
            val _isPauseSupported = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val additionalSessionTabs = AdditionalSessionTabs.read(ctx, buffer)
            val _guestInput = RdSignal.read(ctx, buffer, FrameworkMarshallers.String)
            val _breakpointPresentationUpdated = RdSignal.read(ctx, buffer, BreakpointPresentationUpdatedArgs)
            val portForwarding = buffer.readNullable<SessionPortForwarding> { SessionPortForwarding.read(ctx, buffer) }
            val _areBreakpointsMuted = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _currentFrame = RdOptionalProperty.read(ctx, buffer, FrameworkMarshallers.Int)
            val _changeFrame = RdSignal.read(ctx, buffer, FrameworkMarshallers.Int)
            val _settingsChanged = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            // The serializer here must match the one used in the secondary constructor,
            // __StringListListSerializer, so that locals written on one side decode as
            // List<List<String>> on the other.
            val _selectedLocals = RdOptionalProperty.read(ctx, buffer, CodeWithMeDebuggerSessionModel.__StringListListSerializer)
            val allowFramesViewCustomization = buffer.readBool()
            val defaultFramesViewKey = buffer.readNullable<String> { buffer.readString() }
            val showNewDebuggerUi = buffer.readBool()
            // withId assigns the id read at the start to the newly built model.
            return CodeWithMeDebuggerSessionModel(
                sessionName,
                sessionIcon,
                executionId,
                testFramework,
                idBased,
                uniqueID,
                globalSessionId,
                startCommandId,
                runnerLayoutUiModel,
                processId,
                contentToolWindowId,
                externalSystemInfo,
                consoleInfo,
                extraActions,
                additionalActions,
                _isPauseSupported,
                additionalSessionTabs,
                _guestInput,
                _breakpointPresentationUpdated,
                portForwarding,
                _areBreakpointsMuted,
                _currentFrame,
                _changeFrame,
                _settingsChanged,
                _selectedLocals,
                allowFramesViewCustomization,
                defaultFramesViewKey,
                showNewDebuggerUi,
                _suspendContext,
                _debuggerAction
            ).withId(_id)
        }
        
        /**
         * Every step here has a twin in read at the same position. Adding, removing or reordering
         * a field means changing both methods the same way.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeDebuggerSessionModel)  {
            // The model's own rdid is written first, and read restores it with withId.
            value.rdid.write(buffer)
            // The base-class reactive members are written before any plain value, matching their
            // position at the start of read.
            RdProperty.write(ctx, buffer, value._suspendContext)
            RdSignal.write(ctx, buffer, value._debuggerAction)
            buffer.writeString(value.sessionName)
            // The writeNullable lambda receives the non-null value as it, and it writes that value
            // polymorphically so read can rebuild the same IconModel subtype.
            buffer.writeNullable(value.sessionIcon) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeLong(value.executionId)
            buffer.writeString(value.testFramework)
            buffer.writeBool(value.idBased)
            buffer.writeString(value.uniqueID)
            buffer.writeLong(value.globalSessionId)
            // startCommandId goes through writeNullable with writeInt, mirroring readNullable with
            // readInt in read.
            buffer.writeNullable(value.startCommandId) { buffer.writeInt(it) }
            buffer.writeNullable(value.runnerLayoutUiModel) { RunnerLayoutUiModel.write(ctx, buffer, it) }
            buffer.writeInt(value.processId)
            buffer.writeNullable(value.contentToolWindowId) { buffer.writeString(it) }
            buffer.writeNullable(value.externalSystemInfo) { ExternalSystemInfo.write(ctx, buffer, it) }
            ConsoleInfo.write(ctx, buffer, value.consoleInfo)
            // Each action in the list is written polymorphically, one element at a time, in list
            // order.
            buffer.writeList(value.extraActions) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            AdditionalActions.write(ctx, buffer, value.additionalActions)
            // Reactive members are written through their type's static write, paired with the
            // matching RdOptionalProperty.read or RdSignal.read on the other side.
            RdOptionalProperty.write(ctx, buffer, value._isPauseSupported)
            AdditionalSessionTabs.write(ctx, buffer, value.additionalSessionTabs)
            RdSignal.write(ctx, buffer, value._guestInput)
            RdSignal.write(ctx, buffer, value._breakpointPresentationUpdated)
            buffer.writeNullable(value.portForwarding) { SessionPortForwarding.write(ctx, buffer, it) }
            RdOptionalProperty.write(ctx, buffer, value._areBreakpointsMuted)
            RdOptionalProperty.write(ctx, buffer, value._currentFrame)
            RdSignal.write(ctx, buffer, value._changeFrame)
            RdSignal.write(ctx, buffer, value._settingsChanged)
            RdOptionalProperty.write(ctx, buffer, value._selectedLocals)
            buffer.writeBool(value.allowFramesViewCustomization)
            // defaultFramesViewKey is nullable, so it goes through writeNullable, while the two
            // booleans on either side of it are always written.
            buffer.writeNullable(value.defaultFramesViewKey) { buffer.writeString(it) }
            // showNewDebuggerUi is the last field on the wire and also the last one read.
            buffer.writeBool(value.showNewDebuggerUi)
        }
    }
}
