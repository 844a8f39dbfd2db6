// Stand-in for the rd framework's serializers (not available here): marshallers, ids, and polymorphic
// values written as the marshaller's id, the body's length and the body.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

interface ISerializer<T> {
  fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T
  fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

interface IMarshaller<T : Any> : ISerializer<T> {
  val _type: KClass<T>
  val id: RdId
}

data class RdId(val hash: Long) {
  companion object {
    fun read(buffer: AbstractBuffer) = RdId(buffer.readLong())
  }

  fun write(buffer: AbstractBuffer) = buffer.writeLong(hash)
}

class SerializationCtx(val serializers: ISerializers)

interface IAbstractDeclaration<T> {
  /**
   * The default here throws for any unknown id. In rd this method has no default body, and each
   * abstract declaration's companion must implement it.
   */
  fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): T =
    error("No marshaller is known for $unknownId")
}

interface ISerializers {
  fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>): T
  fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

@Suppress("UNCHECKED_CAST")
internal fun Class<*>.companionMarshaller() = getDeclaredField("Companion").get(null) as IMarshaller<Any>

class Serializers(private val provider: MarshallersProvider) : ISerializers {
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>): T {
    val id = RdId.read(buffer)
    val size = buffer.readInt()
    val marshaller = provider.getMarshaller(id) ?: return abstractDeclaration.readUnknownInstance(ctx, buffer, id, size)
    return marshaller.read(ctx, buffer) as T
  }

  override fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) {
    // The marshaller is found through the class's Companion by reflection, so any class with a
    // marshaller companion is written without registration. rd's Serializers instead looks the
    // class up among registered marshallers and fails for a class that was never registered.
    val marshaller = value.javaClass.companionMarshaller()
    marshaller.id.write(buffer)
    val sizePosition = buffer.position
    buffer.writeInt(0)
    marshaller.write(ctx, buffer, value)
    val end = buffer.position
    buffer.position = sizePosition
    buffer.writeInt(end - sizePosition - 4)
    buffer.position = end
  }
}

class AbstractPolymorphic<T : Any>(private val declaration: IAbstractDeclaration<T>) : ISerializer<T> {
  override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T = ctx.serializers.readPolymorphic(ctx, buffer, declaration)
  override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = ctx.serializers.writePolymorphic(ctx, buffer, value)
}

object FrameworkMarshallers {
  @PublishedApi
  internal fun <T> create(reader: (SerializationCtx, AbstractBuffer) -> T, writer: (SerializationCtx, AbstractBuffer, T) -> Unit) =
    object : ISerializer<T> {
      override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T = reader(ctx, buffer)
      override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = writer(ctx, buffer, value)
    }

  val Int = create({ _, buffer -> buffer.readInt() }, { _, buffer, value -> buffer.writeInt(value) })
  val Bool = create({ _, buffer -> buffer.readBoolean() }, { _, buffer, value -> buffer.writeBoolean(value) })
  val String = create({ _, buffer -> buffer.readString() }, { _, buffer, value -> buffer.writeString(value) })
  val Void = create({ _, _ -> }, { _, _, _: Unit -> })

  inline fun <reified T : Enum<T>> enum(): ISerializer<T> =
    create({ _, buffer -> enumValues<T>()[buffer.readInt()] }, { _, buffer, value -> buffer.writeInt(value.ordinal) })
}

fun <T> ISerializer<T>.list(): ISerializer<List<T>> =
  FrameworkMarshallers.create({ ctx, buffer -> buffer.readList { read(ctx, buffer) } }, { ctx, buffer, value -> buffer.writeList(value) { write(ctx, buffer, it) } })

fun <T : Any> ISerializer<T>.nullable(): ISerializer<T?> =
  FrameworkMarshallers.create({ ctx, buffer -> buffer.readNullable { read(ctx, buffer) } }, { ctx, buffer, value -> buffer.writeNullable(value) { write(ctx, buffer, it) } })
