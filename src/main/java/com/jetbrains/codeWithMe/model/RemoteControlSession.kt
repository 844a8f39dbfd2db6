/*
 * Defines the shared model of a remote control session on the rd framework. It holds one list of
 * open projects, signals for one-off events (closing popups, window deactivation, modality push
 * and pop, theme, keymap and color scheme changes, compact mode, kicking a user, opening a URL,
 * registering) and optional properties for lasting state (text rendering properties, client OS,
 * host built-in server). The companion object serializes a session by writing its id and then each
 * child in one fixed order, which read must follow exactly. The init block registers every child
 * by name so they bind together with the session. print and deepClone visit the same children in
 * the same order.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.list
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdList
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IMutableViewableList
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/**
 * All children arrive ready-made. The public no-argument constructor creates fresh ones, while
 * read and deepClone pass in deserialized or cloned ones, so this constructor is the only place
 * the nineteen children are wired in.
 */
class RemoteControlSession private constructor(
    private val _openProjects: RdList<RemoteControlProjectInfo>,
    private val _mousePressedOnNonProjectedUi: RdSignal<Unit>,
    private val _closeAllPopups: RdSignal<Unit>,
    private val _subscribeOnWindowDeactivation: RdSignal<Int>,
    private val _windowDeactivated: RdSignal<Int>,
    private val _updateGraphicsDevices: RdSignal<List<RemoteGraphicsDeviceModel>>,
    private val _textRenderingProperties: RdOptionalProperty<RemoteTextRenderingProperties>,
    private val _additionalFontMetrics: RdSignal<List<FontMetrics>>,
    private val _forcePushModality: RdSignal<Unit>,
    private val _forcePopModality: RdSignal<Unit>,
    private val _clientOs: RdOptionalProperty<ClientOS>,
    private val _setHostTheme: RdSignal<RemoteControlThemeInfo>,
    private val _setHostEditorColorScheme: RdSignal<RemoteControlEditorColorScheme>,
    private val _setHostKeymap: RdSignal<RemoteControlKeymap>,
    private val _setCompactMode: RdSignal<Boolean>,
    private val _kickUser: RdSignal<RdUserModel>,
    private val _openUrl: RdSignal<OpenUrlParameters>,
    private val _hostBuiltInServer: RdOptionalProperty<HostBuiltInServer>,
    private val _register: RdSignal<RemoteRegisterData>
) : RdBindableBase() {
    /**
     * The companion object is the marshaller itself, so the class name can be passed wherever an
     * IMarshaller<RemoteControlSession> is expected.
     */
    companion object : IMarshaller<RemoteControlSession> {
        override val _type: KClass<RemoteControlSession> = RemoteControlSession::class

        /**
         * A constant type identifier wrapped in a new RdId on each access. Serializers use it to
         * recognise this type, so it must stay the same on both ends.
         */
        override val id: RdId get() = RdId(1860400408884781330)

        /**
         * Reads the session's own RdId first, then the nineteen children in the same order write
         * emits them. Each child uses the marshaller for its element type. If one field is
         * reordered, added or removed on only one side, every later child reads from the wrong
         * bytes.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteControlSession {
            val _id = RdId.read(buffer)
            val _openProjects = RdList.read(ctx, buffer, RemoteControlProjectInfo)
            val _mousePressedOnNonProjectedUi = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _closeAllPopups = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _subscribeOnWindowDeactivation = RdSignal.read(ctx, buffer, FrameworkMarshallers.Int)
            val _windowDeactivated = RdSignal.read(ctx, buffer, FrameworkMarshallers.Int)
            // The two list-valued signals use the list serializers that are built once at the
            // bottom of the companion, not a new one per call.
            val _updateGraphicsDevices = RdSignal.read(ctx, buffer, __RemoteGraphicsDeviceModelListSerializer)
            val _textRenderingProperties = RdOptionalProperty.read(ctx, buffer, RemoteTextRenderingProperties)
            val _additionalFontMetrics = RdSignal.read(ctx, buffer, __FontMetricsListSerializer)
            val _forcePushModality = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            val _forcePopModality = RdSignal.read(ctx, buffer, FrameworkMarshallers.Void)
            // ClientOS supplies its serializer through its marshaller member, not through its
            // companion like the other element types.
            val _clientOs = RdOptionalProperty.read(ctx, buffer, ClientOS.marshaller)
            // The theme value is wrapped in AbstractPolymorphic, so it is written together with
            // its concrete type and not only as the declared RemoteControlThemeInfo. The secondary
            // constructor must use the same wrapping to stay compatible.
            val _setHostTheme = RdSignal.read(ctx, buffer, AbstractPolymorphic(RemoteControlThemeInfo))
            val _setHostEditorColorScheme = RdSignal.read(ctx, buffer, RemoteControlEditorColorScheme)
            val _setHostKeymap = RdSignal.read(ctx, buffer, RemoteControlKeymap)
            val _setCompactMode = RdSignal.read(ctx, buffer, FrameworkMarshallers.Bool)
            val _kickUser = RdSignal.read(ctx, buffer, RdUserModel)
            val _openUrl = RdSignal.read(ctx, buffer, OpenUrlParameters)
            val _hostBuiltInServer = RdOptionalProperty.read(ctx, buffer, HostBuiltInServer)
            val _register = RdSignal.read(ctx, buffer, RemoteRegisterData)
            // withId gives the new instance the identifier read at the start, so the rebuilt
            // session keeps the id its sender wrote.
            return RemoteControlSession(_openProjects, _mousePressedOnNonProjectedUi, _closeAllPopups, _subscribeOnWindowDeactivation, _windowDeactivated, _updateGraphicsDevices, _textRenderingProperties, _additionalFontMetrics, _forcePushModality, _forcePopModality, _clientOs, _setHostTheme, _setHostEditorColorScheme, _setHostKeymap, _setCompactMode, _kickUser, _openUrl, _hostBuiltInServer, _register).withId(_id)
        }


        /**
         * Writes rdid before the children, in exactly the order read consumes them. For example,
         * openProjects comes first and register comes last on both sides.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteControlSession)  {
            value.rdid.write(buffer)
            RdList.write(ctx, buffer, value._openProjects)
            RdSignal.write(ctx, buffer, value._mousePressedOnNonProjectedUi)
            RdSignal.write(ctx, buffer, value._closeAllPopups)
            RdSignal.write(ctx, buffer, value._subscribeOnWindowDeactivation)
            RdSignal.write(ctx, buffer, value._windowDeactivated)
            RdSignal.write(ctx, buffer, value._updateGraphicsDevices)
            RdOptionalProperty.write(ctx, buffer, value._textRenderingProperties)
            RdSignal.write(ctx, buffer, value._additionalFontMetrics)
            RdSignal.write(ctx, buffer, value._forcePushModality)
            RdSignal.write(ctx, buffer, value._forcePopModality)
            RdOptionalProperty.write(ctx, buffer, value._clientOs)
            RdSignal.write(ctx, buffer, value._setHostTheme)
            RdSignal.write(ctx, buffer, value._setHostEditorColorScheme)
            RdSignal.write(ctx, buffer, value._setHostKeymap)
            RdSignal.write(ctx, buffer, value._setCompactMode)
            RdSignal.write(ctx, buffer, value._kickUser)
            RdSignal.write(ctx, buffer, value._openUrl)
            RdOptionalProperty.write(ctx, buffer, value._hostBuiltInServer)
            RdSignal.write(ctx, buffer, value._register)
        }

        /**
         * Element marshallers are lifted to List marshallers with list(). These instances are
         * shared by read and by the secondary constructor's default children.
         */
        private val __RemoteGraphicsDeviceModelListSerializer = RemoteGraphicsDeviceModel.list()
        private val __FontMetricsListSerializer = FontMetrics.list()
    }

    //fields
    val openProjects: IMutableViewableList<RemoteControlProjectInfo> get() = _openProjects
    /**
     * Public accessors expose each child through its reactive interface (ISignal, IOptProperty,
     * IMutableViewableList) instead of the concrete Rd class. Callers fire, observe or edit
     * children but cannot replace them.
     */
    val mousePressedOnNonProjectedUi: ISignal<Unit> get() = _mousePressedOnNonProjectedUi
    val closeAllPopups: ISignal<Unit> get() = _closeAllPopups
    val subscribeOnWindowDeactivation: ISignal<Int> get() = _subscribeOnWindowDeactivation
    val windowDeactivated: ISignal<Int> get() = _windowDeactivated
    val updateGraphicsDevices: ISignal<List<RemoteGraphicsDeviceModel>> get() = _updateGraphicsDevices
    val textRenderingProperties: IOptProperty<RemoteTextRenderingProperties> get() = _textRenderingProperties
    val additionalFontMetrics: ISignal<List<FontMetrics>> get() = _additionalFontMetrics
    val forcePushModality: ISignal<Unit> get() = _forcePushModality
    val forcePopModality: ISignal<Unit> get() = _forcePopModality
    val clientOs: IOptProperty<ClientOS> get() = _clientOs
    val setHostTheme: ISignal<RemoteControlThemeInfo> get() = _setHostTheme
    val setHostEditorColorScheme: ISignal<RemoteControlEditorColorScheme> get() = _setHostEditorColorScheme
    val setHostKeymap: ISignal<RemoteControlKeymap> get() = _setHostKeymap
    val setCompactMode: ISignal<Boolean> get() = _setCompactMode
    val kickUser: ISignal<RdUserModel> get() = _kickUser
    val openUrl: ISignal<OpenUrlParameters> get() = _openUrl
    val hostBuiltInServer: IOptProperty<HostBuiltInServer> get() = _hostBuiltInServer
    val register: ISignal<RemoteRegisterData> get() = _register
    //initializer
    init {
        // Only these two of the three optional properties set optimizeNested. hostBuiltInServer
        // keeps the default, so any change here affects only text rendering properties and client
        // OS.
        _textRenderingProperties.optimizeNested = true
        _clientOs.optimizeNested = true
    }

    init {
        // Each child is added to bindableChildren under its public name, in declaration order.
        // RdBindableBase walks this list when the session is identified and bound. A child left
        // out here would stay unbound even though it is still serialized, printed and cloned.
        bindableChildren.add("openProjects" to _openProjects)
        bindableChildren.add("mousePressedOnNonProjectedUi" to _mousePressedOnNonProjectedUi)
        bindableChildren.add("closeAllPopups" to _closeAllPopups)
        bindableChildren.add("subscribeOnWindowDeactivation" to _subscribeOnWindowDeactivation)
        bindableChildren.add("windowDeactivated" to _windowDeactivated)
        bindableChildren.add("updateGraphicsDevices" to _updateGraphicsDevices)
        bindableChildren.add("textRenderingProperties" to _textRenderingProperties)
        bindableChildren.add("additionalFontMetrics" to _additionalFontMetrics)
        bindableChildren.add("forcePushModality" to _forcePushModality)
        bindableChildren.add("forcePopModality" to _forcePopModality)
        bindableChildren.add("clientOs" to _clientOs)
        bindableChildren.add("setHostTheme" to _setHostTheme)
        bindableChildren.add("setHostEditorColorScheme" to _setHostEditorColorScheme)
        bindableChildren.add("setHostKeymap" to _setHostKeymap)
        bindableChildren.add("setCompactMode" to _setCompactMode)
        bindableChildren.add("kickUser" to _kickUser)
        bindableChildren.add("openUrl" to _openUrl)
        bindableChildren.add("hostBuiltInServer" to _hostBuiltInServer)
        bindableChildren.add("register" to _register)
    }

    //secondary constructor
    constructor(
    ) : this(
        RdList(RemoteControlProjectInfo),
        RdSignal(FrameworkMarshallers.Void),
        RdSignal(FrameworkMarshallers.Void),
        RdSignal(FrameworkMarshallers.Int),
        RdSignal(FrameworkMarshallers.Int),
        RdSignal(__RemoteGraphicsDeviceModelListSerializer),
        RdOptionalProperty(RemoteTextRenderingProperties),
        RdSignal(__FontMetricsListSerializer),
        RdSignal(FrameworkMarshallers.Void),
        RdSignal(FrameworkMarshallers.Void),
        RdOptionalProperty(ClientOS.marshaller),
        RdSignal(AbstractPolymorphic(RemoteControlThemeInfo)),
        RdSignal(RemoteControlEditorColorScheme),
        RdSignal(RemoteControlKeymap),
        RdSignal(FrameworkMarshallers.Bool),
        RdSignal(RdUserModel),
        RdSignal(OpenUrlParameters),
        RdOptionalProperty(HostBuiltInServer),
        RdSignal(RemoteRegisterData)
        )
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // Produces a header line, then one indented "name = value" line per child, and finally a
        // closing parenthesis with no trailing newline. For example, the output starts with
        // "RemoteControlSession (" and then "  openProjects = ..." on its own line.
        printer.println("RemoteControlSession (")
        // Inside indent, the bare print and println calls resolve to the PrettyPrinter receiver,
        // so each child's text lands at the nested indentation.
        printer.indent {
            print("openProjects = "); _openProjects.print(printer); println()
            print("mousePressedOnNonProjectedUi = "); _mousePressedOnNonProjectedUi.print(printer); println()
            print("closeAllPopups = "); _closeAllPopups.print(printer); println()
            print("subscribeOnWindowDeactivation = "); _subscribeOnWindowDeactivation.print(printer); println()
            print("windowDeactivated = "); _windowDeactivated.print(printer); println()
            print("updateGraphicsDevices = "); _updateGraphicsDevices.print(printer); println()
            print("textRenderingProperties = "); _textRenderingProperties.print(printer); println()
            print("additionalFontMetrics = "); _additionalFontMetrics.print(printer); println()
            print("forcePushModality = "); _forcePushModality.print(printer); println()
            print("forcePopModality = "); _forcePopModality.print(printer); println()
            print("clientOs = "); _clientOs.print(printer); println()
            print("setHostTheme = "); _setHostTheme.print(printer); println()
            print("setHostEditorColorScheme = "); _setHostEditorColorScheme.print(printer); println()
            print("setHostKeymap = "); _setHostKeymap.print(printer); println()
            print("setCompactMode = "); _setCompactMode.print(printer); println()
            print("kickUser = "); _kickUser.print(printer); println()
            print("openUrl = "); _openUrl.print(printer); println()
            print("hostBuiltInServer = "); _hostBuiltInServer.print(printer); println()
            print("register = "); _register.print(printer); println()
        }
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): RemoteControlSession   {
        // Builds a new session from polymorphic deep clones of all nineteen children, passed in
        // constructor order. Unlike read, no withId is applied here, so the clone does not carry
        // this session's rdid.
        return RemoteControlSession(
            _openProjects.deepClonePolymorphic(),
            _mousePressedOnNonProjectedUi.deepClonePolymorphic(),
            _closeAllPopups.deepClonePolymorphic(),
            _subscribeOnWindowDeactivation.deepClonePolymorphic(),
            _windowDeactivated.deepClonePolymorphic(),
            _updateGraphicsDevices.deepClonePolymorphic(),
            _textRenderingProperties.deepClonePolymorphic(),
            _additionalFontMetrics.deepClonePolymorphic(),
            _forcePushModality.deepClonePolymorphic(),
            _forcePopModality.deepClonePolymorphic(),
            _clientOs.deepClonePolymorphic(),
            _setHostTheme.deepClonePolymorphic(),
            _setHostEditorColorScheme.deepClonePolymorphic(),
            _setHostKeymap.deepClonePolymorphic(),
            _setCompactMode.deepClonePolymorphic(),
            _kickUser.deepClonePolymorphic(),
            _openUrl.deepClonePolymorphic(),
            _hostBuiltInServer.deepClonePolymorphic(),
            _register.deepClonePolymorphic()
        )
    }
}
