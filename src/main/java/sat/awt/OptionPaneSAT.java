/*
 * Shows a modal message dialog with one label for each line of the message and an Accept button.
 * The call does not return until the dialog is disposed, either by the button or by closing its
 * window. The owner is the nearest Frame found by walking up from the given component's parents.
 */
package sat.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

// ******************************************************************
// Descripción:
//		Cuadro de diálogo modal que muestra un mensaje, una línea
//		por cada '\n' del texto, con un botón Aceptar que lo cierra.
// ******************************************************************
public class OptionPaneSAT
{
   // *****************************************************************
   
   // Regresa hasta que el usuario cierra el cuadro de diálogo
   public static void showMessageDialog(Component parent, String message, String title)
   {
      Component ventana = parent;
      // Stops at the first Frame ancestor. A null parent, or one with no Frame above it, leaves
      // ventana null.
      while (ventana != null && !(ventana instanceof Frame))
      {
         ventana = ventana.getParent();
      }
      // The modal flag makes setVisible at the end block the caller. Without a Frame ancestor, a
      // new Frame is used as owner.
      final Dialog dialogo = new Dialog(ventana != null ? (Frame)ventana : new Frame(), title, true);
      
      // StringTokenizer skips empty tokens, so repeated '\n' add no blank labels; "a\n\nb" gives
      // two labels.
      StringTokenizer lineas = new StringTokenizer(message, "\n");
      // One column, with one row for each line.
      Panel mensaje = new Panel(new GridLayout(0, 1));
      while (lineas.hasMoreTokens())
      {
         mensaje.add(new Label(lineas.nextToken()));
      }
      
      Button aceptar = new Button("Aceptar");
      aceptar.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            dialogo.dispose();
         }
      });
      dialogo.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            dialogo.dispose();
         }
      });
      Panel botones = new Panel(new FlowLayout());
      botones.add(aceptar);
      
      // Dialog's default layout is BorderLayout, so these constraints put the text above the
      // button row.
      dialogo.add(mensaje, BorderLayout.CENTER);
      dialogo.add(botones, BorderLayout.SOUTH);
      dialogo.pack();
      // Centers the dialog over its owner.
      dialogo.setLocationRelativeTo(dialogo.getOwner());
      dialogo.setVisible(true);
   }
}
