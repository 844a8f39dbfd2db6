/*
 * Abstract printable base that holds a Long executionId; subclasses implement print, and its
 * companion serves polymorphic reads.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.util.string.IPrintable

abstract class TestsModel (
  val executionId: Long
) : IPrintable {
  //companion
  
  companion object : IAbstractDeclaration<TestsModel>
}
