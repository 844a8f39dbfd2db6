/*
 * Groups three asynchronous rd signals, for test events, navigation requests and selection
 * changes, into one extension model. The public constructor builds each signal with its value
 * serializer, and test events go through a polymorphic wrapper so that subclasses such as
 * Uncapture can travel. The private constructor accepts ready-made signals and is reused by
 * deepClone. Both init blocks run on every construction, first marking the signals async and then
 * registering them as named bindable children.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.IAsyncSignal
import com.jetbrains.rd.util.string.PrettyPrinter

class TestsRunContentModel private constructor(
  private val testEventSignal: RdSignal<TestsModel>,
  private val navigateSignal: RdSignal<TestNavigation>,
  private val selectSignal: RdSignal<TestSelectionModel>
) : RdExtBase() {
  //companion
  
  companion object : ISerializersOwner {
    
    /**
     * Nothing is registered here, because each signal was handed its serializer when it was
     * constructed.
     */
    override fun registerSerializersCore(serializers: ISerializers)  {
    }
    
    
    const val serializationHash = -7586183401489012595L
    
  }
  override val serializersOwner: ISerializersOwner get() = TestsRunContentModel
  override val serializationHash: Long get() = TestsRunContentModel.serializationHash
  
  //fields
  val testEvent: IAsyncSignal<TestsModel> get() = testEventSignal
  val navigate: IAsyncSignal<TestNavigation> get() = navigateSignal
  val select: IAsyncSignal<TestSelectionModel> get() = selectSignal
  //initializer
  init {
    testEventSignal.async = true
    navigateSignal.async = true
    selectSignal.async = true
  }
  
  init {
    // Each signal is added under its own name, which matches the property that exposes it.
    bindableChildren.add("testEvent" to testEventSignal)
    bindableChildren.add("navigate" to navigateSignal)
    bindableChildren.add("select" to selectSignal)
  }
  
  //secondary constructor
  constructor(
  ) : this(
    RdSignal<TestsModel>(AbstractPolymorphic(TestsModel)),
    RdSignal<TestNavigation>(TestNavigation),
    RdSignal<TestSelectionModel>(TestSelectionModel)
  )
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("TestsRunContentModel (")
    printer.indent {
      print("testEvent = "); testEventSignal.print(printer); println()
      print("navigate = "); navigateSignal.print(printer); println()
      print("select = "); selectSignal.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): TestsRunContentModel   {
    // The cloned signals go through the private constructor, so both init blocks run again on the
    // copy and it registers its own children.
    return TestsRunContentModel(
      testEventSignal.deepClonePolymorphic(),
      navigateSignal.deepClonePolymorphic(),
      selectSignal.deepClonePolymorphic()
    )
  }
  override val extThreading: RdExtBase.ExtThreadingKind get() = RdExtBase.ExtThreadingKind.Default
}
