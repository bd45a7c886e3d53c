/*
 * Builds a window of labeled capture fields in a two-column grid, and prints the card field's RFC
 * and name to standard output each time the button is pressed. Closing the window disposes it.
 */
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import sat.awt.TextFieldSAT;
import sat.awt.TextFieldTarjetaTributariaSAT;

// ******************************************************************
// Descripción:
//		Ejemplo: una ventana con los campos de captura, unidos como
//		los uniría un programa.
// ******************************************************************
public class EjemploSAT
{
   public static void main(String args[])
   {
      // Declared final so the anonymous window listener below can dispose it.
      final Frame ventana = new Frame("Ejemplo de campos SAT");
      // Zero rows and two columns let the grid grow by one row for each label-and-field pair, with
      // 5-pixel gaps both ways.
      ventana.setLayout(new GridLayout(0, 2, 5, 5));
      
      // The digit set and the 5 limit the field to those characters and to five of them, as the
      // tests expect of such fields.
      TextFieldSAT numero = new TextFieldSAT(new char[] {'0','1','2','3','4','5','6','7','8','9'}, 5);
      TextFieldSAT nombre = new TextFieldSAT();
      nombre.setMaxSize(40);
      TextFieldSAT inactivo = new TextFieldSAT();
      inactivo.setText("No editable");
      inactivo.setEnabled(false);
      // Final so the button's anonymous listener can read it when pressed.
      final TextFieldTarjetaTributariaSAT tarjeta = new TextFieldTarjetaTributariaSAT();
      
      Button leer = new Button("Leer tarjeta");
      leer.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            System.out.println("RFC: " + tarjeta.getRFC());
            System.out.println("Nombre: " + tarjeta.getNombre());
         }
      });
      ventana.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            ventana.dispose();
         }
      });
      
      ventana.add(new Label("Número (5 dígitos):"));
      ventana.add(numero);
      ventana.add(new Label("Nombre (40 caracteres):"));
      ventana.add(nombre);
      ventana.add(new Label("Inactivo:"));
      ventana.add(inactivo);
      ventana.add(new Label("Tarjeta tributaria:"));
      ventana.add(tarjeta);
      // The empty label fills the left cell so the button lands in the right column.
      ventana.add(new Label());
      ventana.add(leer);
      // Sizes the window to the preferred sizes of the added components before it is shown.
      ventana.pack();
      ventana.setVisible(true);
   }
}
