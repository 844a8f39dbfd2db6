// Stand-in for the rd framework's marshaller providers (not available here): a lookup of marshallers by id,
// read from a classpath resource whose lines are `id:fully.qualified.ClassName`.
package com.jetbrains.rd.framework

interface MarshallersProvider {
  fun getMarshaller(id: RdId): IMarshaller<*>?
}

open class MarhallersProviderFromResourcesBase(private val resourceName: String) : MarshallersProvider {
  private val marshallers: Map<RdId, IMarshaller<*>> by lazy {
    val resource = javaClass.classLoader.getResource(resourceName) ?: error("Resource $resourceName is not found")
    resource.readText().lines().filter { it.isNotBlank() }.associate { line ->
      val (id, className) = line.split(':', limit = 2)
      RdId(id.trim().toLong()) to Class.forName(className.trim()).companionMarshaller()
    }
  }

  override fun getMarshaller(id: RdId): IMarshaller<*>? = marshallers[id]
}
