/*
 * Abstract base for the PDF binding. It passes the binding component, root and local field count
 * to ViewDataBinding and exposes the PDFView as a public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfBindingBase extends ViewDataBinding {
  // views
  public final PDFView pdfView;

  public PdfBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , PDFView pdfView
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
  }
}
