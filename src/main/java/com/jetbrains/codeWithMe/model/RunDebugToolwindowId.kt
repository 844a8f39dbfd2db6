/*
 * Two-constant enum whose marshaller sends each constant by ordinal, so reordering Run and Debug
 * changes what is read.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.FrameworkMarshallers

enum class RunDebugToolwindowId {
  Run, 
  Debug;
  
  companion object {
    val marshaller = FrameworkMarshallers.enum<RunDebugToolwindowId>()
    
  }
}
